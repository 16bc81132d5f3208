package wrapper

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * Wraps a base context in the app's chosen language: [localeSource] yields the Locale, or null to keep
 * the system's.
 */
class ComponentContextWrapper(base: Context, localeSource: () -> Any?) : ContextWrapper(localized(base, localeSource() as Locale?)) {
    private companion object {
        fun localized(base: Context, locale: Locale?): Context {
            if (locale == null) return base
            val configuration = Configuration(base.resources.configuration)
            configuration.setLocale(locale)
            return base.createConfigurationContext(configuration)
        }
    }
}
