package managers

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ActivityGraph
import app.di.AppGraph
import app.di.RetainedGraph
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Manages an activity's components. Built for an activity, its [owner] is the retained manager;
 * the retained manager's [owner] is the activity and its [factory] the activity's context.
 */
class ComponentManager private constructor(val owner: Any, val factory: Context) : GeneratedComponentManager<Any> {
    constructor(activity: ComponentActivity) : this(ComponentManager(activity as Any, activity), activity)

    @Volatile
    private var component: Any? = null

    override fun generatedComponent(): Any =
        component ?: synchronized(this) {
            component ?: createComponent().also { component = it }
        }

    private fun createComponent(): Any {
        val retained = owner as? ComponentManager
        return if (retained != null) {
            ActivityGraph(retained.generatedComponent() as RetainedGraph)
        } else {
            get(factory, owner as ComponentActivity).get(ViewModelHolderEntry::class.java).component
        }
    }

    companion object {
        /** The provider of [owner]'s retained entry, whose component comes from the application graph. */
        fun get(factory: Context, owner: ComponentActivity): ViewModelProvider =
            ViewModelProvider(
                owner,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                        val application = factory.applicationContext as GeneratedComponentManager<*>
                        val graph = application.generatedComponent() as AppGraph
                        return ViewModelHolderEntry(RetainedGraph(graph), ViewModelHolder(extras)) as T
                    }
                },
            )
    }
}
