// Kotlin's CoroutineContext.Element under the shrunk build's invented name contexts.ContextElement.
package contexts

typealias ContextElement = kotlin.coroutines.CoroutineContext.Element
