// Stands in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED marker under a renamed holder.
package Q8

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
