package app.prefs

import android.content.Context
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/** The app language chosen in settings, as a language tag; null or blank follows the system. */
class LocaleHolder(val context: Context) {
    private val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val localeFlow = MutableStateFlow(preferences.getString(KEY_TAG, null))

    val currentLocale = MutableStateFlow(storedLocale(context))

    /** Keeps [tag] as the app language; null or blank goes back to the system's. */
    fun setLocaleTag(tag: String?) {
        val value = tag?.takeIf { it.isNotBlank() }
        preferences.edit().putString(KEY_TAG, value).apply()
        localeFlow.value = value
        currentLocale.value = value?.let(Locale::forLanguageTag)
    }

    companion object {
        const val PREFS = "slte_locale"
        const val KEY_TAG = "app_locale_tag"

        fun storedLocale(context: Context): Locale? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TAG, null)
                ?.takeIf { it.isNotBlank() }?.let(Locale::forLanguageTag)
    }
}
