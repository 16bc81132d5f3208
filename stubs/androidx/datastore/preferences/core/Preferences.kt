// Stands in for AndroidX DataStore's preferences (not served on Maven Central): Preferences with its Key
// (keys are equal by name; a = the name, as the app's code reads it) and MutablePreferences over a map
// (asMap, set, remove; a() / e(key, value) are the app's names; a frozen one refuses changes).
package androidx.datastore.preferences.core

abstract class Preferences {
    class Key<T>(@JvmField val a: String) {
        val name: String get() = a

        override fun equals(other: Any?): Boolean = other is Key<*> && other.a == a

        override fun hashCode(): Int = a.hashCode()

        override fun toString(): String = a
    }

    abstract fun asMap(): Map<Key<*>, Any>
}

class MutablePreferences(private val preferencesMap: MutableMap<Preferences.Key<*>, Any>, private val frozen: Boolean) : Preferences() {
    override fun asMap(): Map<Key<*>, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(preferencesMap))

    fun a(): Map<Key<*>, Any> = asMap()

    operator fun <T> set(key: Key<T>, value: T) {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
        if (value == null) {
            preferencesMap.remove(key)
        } else {
            preferencesMap[key] = if (value is Set<*>) java.util.Collections.unmodifiableSet(value.toSet()) else value
        }
    }

    fun <T> e(key: Key<T>, value: T) = set(key, value)

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(key: Key<T>): T {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
        return preferencesMap.remove(key) as T
    }
}
