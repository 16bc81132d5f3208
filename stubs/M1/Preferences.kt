// AndroidX DataStore's preferences as the app's code names them (stand-ins in
// stubs/androidx/datastore/preferences/core): d_2 = Preferences.Key, b_2 = MutablePreferences.
package M1

typealias d_2<T> = androidx.datastore.preferences.core.Preferences.Key<T>
typealias b_2 = androidx.datastore.preferences.core.MutablePreferences
