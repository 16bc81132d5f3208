/*
 * Holds the app's general SharedPreferences file, opened private to the app.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's general settings file. */
class AppPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("slte_app_prefs", Context.MODE_PRIVATE)
}
