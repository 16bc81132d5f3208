// Stands in for AndroidX DataStore's preferences (not served on Maven Central), renamed: d_2 = Preferences.Key
// (a = its name; keys are equal by name), b_2 = MutablePreferences over a map (a() = asMap, e(key, value) = set;
// a frozen one refuses changes).
package M1

class d_2<T>(@JvmField val a: String) {
    override fun equals(other: Any?): Boolean = other is d_2<*> && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a
}

class b_2(private val preferencesMap: MutableMap<d_2<*>, Any>, private val frozen: Boolean) {
    fun a(): Map<d_2<*>, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(preferencesMap))

    fun <T> e(key: d_2<T>, value: T) {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
        if (value == null) {
            preferencesMap.remove(key)
        } else {
            preferencesMap[key] = if (value is Set<*>) java.util.Collections.unmodifiableSet(value.toSet()) else value
        }
    }
}
