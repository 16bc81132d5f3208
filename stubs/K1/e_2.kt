// Stands in for AndroidX DataStore's SharedPreferencesView (not served on Maven Central): the shared
// preferences a being migrated and the keys b to take from them (null: all).
package K1

import android.content.SharedPreferences

class e_2(@JvmField val a: SharedPreferences, @JvmField val b: Set<String>?)
