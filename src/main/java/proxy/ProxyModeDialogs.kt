/*
 * Builds the proxy-mode picker as an AlertDialog with one radio row per entry of sheetOptions; its
 * only button is cancel, which calls onDismiss. A row counts as selected when its key equals mode.
 * Its click is a SheetOptionClick built from the haptic feedback, onSelect, the option and
 * onDismiss. The dialog holds no selection state of its own, so the caller must pass the new mode
 * back in before the radio mark moves.
 */
package proxy

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import app.dashboard.sheetOptions
import app.sheet.SheetOptionClick
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing
import com.cyravex.app.R

/** The home page's proxy-mode dialog. */
object ProxyModeDialogs {
    /** Lists the proxy modes with [mode] selected; choosing one calls [onSelect] with its key and closes through [onDismiss]. */
    @JvmStatic
    fun ProxyModeDialog(mode: String, onDismiss: () -> Unit, onSelect: (String) -> Unit, composer: Composer, changed: Int) {
        // Reads the haptic feedback handler from the composition once, then hands it to every
        // row's click.
        val feedback = composer.consume(LocalHapticFeedback)
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.label_proxy_mode)) },
            text = {
                Column {
                    for (option in sheetOptions) {
                        // The click is remembered against all four inputs, so a new feedback,
                        // onSelect, option or onDismiss builds a fresh SheetOptionClick.
                        val onClick = remember(feedback, onSelect, option, onDismiss) { SheetOptionClick(feedback, onSelect, option, onDismiss, 2) }
                        // The whole row is selectable, so tapping the title or description acts
                        // the same as tapping the radio.
                        Row(
                            Modifier.fillMaxWidth().selectable(selected = mode == option.key, onClick = onClick).padding(vertical = Spacing.small),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onClick is null so the radio takes no clicks itself. The row's
                            // selectable handles them, and both use the same mode == option.key
                            // test, so they never disagree.
                            RadioButton(selected = mode == option.key, onClick = null)
                            Column(Modifier.padding(start = Spacing.small)) {
                                Text(stringResource(option.titleRes), style = AppTextStyles.title)
                                Text(stringResource(option.descriptionRes), style = AppTextStyles.body)
                            }
                        }
                    }
                }
            },
        )
    }
}
