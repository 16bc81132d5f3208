// Stands in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED marker in the holder the app's code calls.
package Q8

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
