package app.runtime

import app.power.ServiceBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The scope a [RuntimeInitializer] hands its initializer: [install] lists a component and runs it. */
class RuntimeScope(scope: CoroutineScope, val providers: ArrayList<ServiceBase>) : CoroutineScope by scope {
    fun install(component: ServiceBase): Job = launch { AddItemTask(providers, component).invoke() }
}
