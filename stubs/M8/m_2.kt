// Kotlin's CollectionsKt as the app's code names it, M8.m_2: f0 = lastOrNull, Z = firstOrNull, k0 = reversed.
package M8

object m_2 {
    @JvmStatic fun <T> f0(list: List<T>): T? = list.lastOrNull()
    @JvmStatic fun <T> Z(list: List<T>): T? = list.firstOrNull()
    @JvmStatic fun <T> k0(iterable: Iterable<T>): List<T> = iterable.reversed()
}
