// Kotlin's CollectionsKt as the app's code names it, M8.o_2: L(iterable, default) = collectionSizeOrDefault.
package M8

object o_2 {
    @JvmStatic fun L(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
