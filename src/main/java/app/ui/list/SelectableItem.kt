/*
 * Lays out one choice row that takes the tap across its whole width, with the radio button drawn
 * only as a mark of the selected flag.
 */
package app.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing

/** A row of a single-choice list: icon, title and subtitle, and a radio mark; a locked row cannot be tapped. */
@Composable
fun SelectableItem(title: String, icon: @Composable () -> Unit, subtitle: String?, selected: Boolean, locked: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded edge is tappable too, and a locked row ignores
    // taps.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = !locked, onClick = onClick).padding(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        // Weight 1 gives the text column all the width the icon and radio leave, which pushes the
        // radio to the end.
        Column(Modifier.weight(1f).padding(horizontal = Spacing.small)) {
            Text(title, style = AppTextStyles.body)
            // A null subtitle leaves a one-line row.
            if (subtitle != null) Text(subtitle, style = AppTextStyles.caption, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // A null onClick leaves taps to the row, and enabled false only greys the mark when the
        // row is locked.
        RadioButton(selected, null, enabled = !locked)
    }
}
