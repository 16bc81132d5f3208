/*
 * Draws a clickable Material3 Card holding a padded row with an icon and its title. The composer,
 * changed and default parameters are accepted but not read, and a null modifier falls back to the
 * empty Modifier.
 */
@file:JvmName("CardKt")

package card

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.Spacing

/** A tappable card with an icon and a title, in compiled form (tapping does nothing while not [enabled]). */
fun ActionCard(icon: ImageVector, title: String, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, composer: Composer, changed: Int, default: Int) =
    Card({ onClick() }, modifier ?: Modifier, enabled = enabled) {
        Row(Modifier.fillMaxWidth().padding(Spacing.large), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null)
            // The title starts Spacing.medium (12dp) after the icon, inside the row's
            // Spacing.large (16dp) padding on every side.
            Text(title, Modifier.padding(start = Spacing.medium))
        }
    }
