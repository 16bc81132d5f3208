package di

import android.app.Application
import app.di.AppGraph
import dagger.hilt.internal.GeneratedComponentManager

/** Start-up work run off the main thread; [kind] 0 loads the stored session for [application]. */
class StartupRunnable(val kind: Int, val application: Application) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ((application as GeneratedComponentManager<*>).generatedComponent() as AppGraph).sessionStoreProvider.get()
            else -> throw AssertionError(kind)
        }
    }
}
