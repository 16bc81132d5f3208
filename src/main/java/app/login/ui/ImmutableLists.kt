/*
 * Copies lists and maps into read-only forms, using an empty or single-element collection for
 * sizes zero and one and otherwise wrapping a fresh copy.
 */
package app.login.ui

import java.util.Collections

fun <T> toUnmodifiableList(list: List<T>): List<T> {
    return when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }
}

/**
 * The copy for two or more entries goes through LinkedHashMap, so the result iterates in the
 * source map's order.
 */
fun <K, V> toUnmodifiableMap(map: Map<K, V>): Map<K, V> {
    return when (map.size) {
        0 -> emptyMap()
        1 -> {
            val entry = map.entries.first()
            Collections.singletonMap(entry.key, entry.value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }
}
