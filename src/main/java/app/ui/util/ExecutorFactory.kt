/*
 * Turns one of the four qualified Firebase executors, chosen by an integer kind, into a coroutine
 * dispatcher when the component container asks this factory to create its instance. The companion
 * holds one prebuilt factory for each kind.
 */
package app.ui.util

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorFactory(val kind: Int) : ComponentFactory<Any> {
    companion object {
        val BACKGROUND = ExecutorFactory(0)
        val LIGHTWEIGHT = ExecutorFactory(1)
        val BLOCKING = ExecutorFactory(2)
        val UI_THREAD = ExecutorFactory(3)
    }

    /**
     * Each call looks up the qualified Executor in the container and wraps it. Any kind other than
     * 0 to 2, such as 5, falls to the UI-thread executor.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        0 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        1 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
