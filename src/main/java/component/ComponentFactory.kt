package component

import android.content.Context
import app.di.AppGraph
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/** Supplies the application's component; [kind] 10 builds the singleton graph for [application]. */
class ComponentFactory(val kind: Int, val application: Any) : ComponentSupplier {
    override fun get(): Any =
        when (kind) {
            10 -> AppGraph(ApplicationContextModule(application as Context))
            else -> throw AssertionError(kind)
        }
}
