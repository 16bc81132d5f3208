// Kotlin's CoroutineContext.Element as the app's code names it contexts.ContextElement.
package contexts

typealias ContextElement = kotlin.coroutines.CoroutineContext.Element
