// Kotlin's MapsKt as the app's code names it, M8.C_2: P(map) = toMap.
package M8

object C_2 {
    @JvmStatic fun <K, V> P(map: Map<out K, V>): Map<K, V> = map.toMap()
}
