package app.ui.util

import androidx.compose.ui.res.stringResource
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Small helpers shared by the app's screens and services. */
object AppComposeUtils {
    /** The lower-case host of [url]; null when it is null or not an http(s) URL. */
    @JvmStatic
    fun normalizeHost(url: String?): String? = url?.trim()?.toHttpUrlOrNull()?.host?.lowercase()

    /** The id a profile record carries for the account [key]: the first 16 hex digits of its SHA-256. */
    fun hashToSlteId(key: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(key.trim().lowercase().toByteArray())
            .take(8).joinToString("") { "%02x".format(it) }

    /** The checkout card's period choice: a button per price key, the [selected] one filled. */
    @JvmStatic
    fun PeriodSelector(periods: List<String>, selected: String, onSelect: (Any?) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.foundation.layout.Row {
            for (period in periods) {
                if (period == selected) androidx.compose.material3.Button(onClick = { onSelect(period) }) { androidx.compose.material3.Text(app.billing.periodLabel(period)) }
                else androidx.compose.material3.TextButton(onClick = { onSelect(period) }) { androidx.compose.material3.Text(app.billing.periodLabel(period)) }
            }
        }

    /** The checkout card's coupon field and its apply button (off while the code is blank or being checked). */
    @JvmStatic
    fun CodeInputField(code: String, onChange: (Any?) -> Any?, onApply: () -> Any?, loading: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) {
        androidx.compose.material3.OutlinedTextField(value = code, onValueChange = { onChange(it) },
            label = { androidx.compose.material3.Text(stringResource(com.cyravex.app.R.string.payment_coupon_hint)) })
        androidx.compose.material3.TextButton(onClick = { onApply() }, enabled = code.isNotBlank() && !loading) {
            androidx.compose.material3.Text(stringResource(com.cyravex.app.R.string.payment_coupon_apply))
        }
    }

    /** The change-password form (PayloadComposableLambda 10): it sits on the settings page, so that page is shown. */
    @JvmStatic
    fun ChangePasswordScreen(onBack: () -> Any?, viewModel: app.settings2.SettingsViewModel, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.settings2.SettingsPage(viewModel)
}
