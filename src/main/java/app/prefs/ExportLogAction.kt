package app.prefs

import android.content.Context

/** Small callbacks on a context; [kind] 0 yields the app's stored language as a Locale, or null. */
class ExportLogAction(val context: Context, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> LocaleHolder.storedLocale(context)
            else -> throw AssertionError(kind)
        }
}
