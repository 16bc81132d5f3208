/*
 * Merges storage entries that the given preferences lack into a copy of them, returning a new
 * object built from the merged map.
 */
package app.settings

import K1.e_2
import M1.b_2
import M1.d_2

class PreferenceMigrator(
    val storage: e_2,
    val preferences: b_2
){
    // Copies shared-preference entries that the current preferences do not declare yet
    fun migrate(): b_2 {
        val declaredKeys = preferences.a().keys.map { it.a }
        val store = storage
        val allMigratable = store.a.all
            .filterKeys { store.b?.contains(it) ?: true }
            .mapValues { (_, v) -> if (v is Set<*>) v.toSet() else v }
        val orphaned = allMigratable.filterKeys { it !in declaredKeys }
        val mutable = b_2(preferences.a().toMutableMap(), false)
        // Each value is re-added under a key typed by its runtime class; values of other types are
        // skipped, and Sets are cast to Set<String>.
        orphaned.forEach { (name, value) ->
            when (value) {
                is Boolean -> mutable.e(d_2(name), value)
                is Int -> mutable.e(d_2(name), value)
                is Long -> mutable.e(d_2(name), value)
                is Float -> mutable.e(d_2(name), value)
                is String -> mutable.e(d_2(name), value)
                is Set<*> -> mutable.e(d_2<Set<String>>(name), value as Set<String>)
                else -> Unit
            }
        }
        return b_2(mutable.a().toMutableMap(), true)
    }
}
