package app.proxy

import kotlin.coroutines.Continuation

/** The executor of the proxy work (ServiceFactory builds it on Dispatchers.IO): [SafeRunner] under its DI name. */
typealias ProxyExecutor = SafeRunner

/** [SafeRunner.execute] for a block compiled in Java (a SuspendLambda of arity 1). */
@Suppress("UNCHECKED_CAST")
suspend fun <T> SafeRunner.execute(default: T, message: String, tag: String, block: Function1<Continuation<T>, Any?>): T =
    execute(default, message, tag, block as suspend () -> T)

/** [SafeRunner.execute] under the names the settings screen calls it by. */
suspend fun <T> SafeRunner.call(method: T, target: String, profile: String, reader: suspend () -> T): T =
    execute(method, target, profile, reader)

/** [SafeRunner.execute] under the name the details screen calls it by. */
suspend fun <T> SafeRunner.loadState(default: T, name: String, tag: String, block: Function1<Continuation<T>, Any?>): T =
    execute(default, name, tag, block)

/** An error that [SafeRunner] caught: the operation's [message] and the exception. */
data class ErrorState(val message: String, val error: Throwable)
