// Stands in for kotlin.coroutines' context classes as the app's code names them: h_2 = CoroutineContext,
// f_2 = CoroutineContext.Element, e_2 = ContinuationInterceptor, d_2.a = ContinuationInterceptor.Key,
// i_2.a = EmptyCoroutineContext, b_2(element, left) = CombinedContext (internal in the stdlib).
package P8

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias h_2 = CoroutineContext
typealias f_2 = CoroutineContext.Element
typealias e_2 = ContinuationInterceptor

object d_2 {
    @JvmField val a: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor.Key
}

object i_2 {
    @JvmField val a: CoroutineContext = EmptyCoroutineContext
}

/** A context of [left] and [element] (the stdlib's CombinedContext, constructor arguments in the order the app's code passes them). */
class b_2(private val element: CoroutineContext.Element, private val left: CoroutineContext) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> b_2(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is b_2 && fold(HashSet<CoroutineContext.Element>()) { s, e -> s.apply { add(e) } } == other.fold(HashSet<CoroutineContext.Element>()) { s, e -> s.apply { add(e) } }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
