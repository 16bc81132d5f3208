package app.ui.util

import components.ModelMapper
import components.ServiceFactory
import container.ComponentContainer
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread

/**
 * kind selects the executor qualifier: 0 Background, 1 Lightweight, 2 Blocking, and any other
 * value UiThread.
 */
class ExecutorFactory(val kind: Int) : ServiceFactory {
    companion object {
        val BACKGROUND = ExecutorFactory(0)
        val LIGHTWEIGHT = ExecutorFactory(1)
        val BLOCKING = ExecutorFactory(2)
        val UI_THREAD = ExecutorFactory(3)
    }

    /**
     * Each call wraps the container's executor in a new coroutine dispatcher.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        0 -> (container.get(ModelMapper(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        1 -> (container.get(ModelMapper(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (container.get(ModelMapper(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.get(ModelMapper(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
