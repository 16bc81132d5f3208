/*
 * Three shared composable instances draw fixed UI pieces: a login card with a sticker and two
 * texts, a full-width loading container, and an update-sheet sticker. Each instance holds a mode
 * number that invoke() switches on, so callers use the companion fields instead of picking numbers
 * themselves.
 */
package app.ui.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.common.Dimens
import app.common.Spacing
import app.theme.AppTypography
import app.ui.components.LoadingContainer
import app.ui.media.ShowRemoteImage
import com.cyravex.app.R

/** Content of the login card, the loading list item and the update sheet, chosen by [mode]. */
internal class SlteComposables(val mode: Int) {
    @Composable
    operator fun invoke() {
        // Any mode other than 0 or 1 falls through to the update sticker, so the companion's mode
        // 2 reaches the else branch rather than a case of its own.
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(Spacing.large),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ShowRemoteImage("stickers/login.tgs", Modifier.size(Dimens.avatarLarge))
                    Spacer(Modifier.height(Spacing.medium))
                    Text(
                        text = stringResource(R.string.connect_subtitle),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTypography.heading
                    )
                    // This gap is smaller than the one between sticker and heading, which keeps
                    // the heading closer to its description.
                    Spacer(Modifier.height(Spacing.small))
                    Text(
                        text = stringResource(R.string.about_description),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = AppTypography.body
                    )
                }
            }

            1 -> {
                // The indicator content comes from LoadingComposables.indicator, so this mode only
                // adds the full-width container around it.
                LoadingContainer(modifier = Modifier.fillMaxWidth(), content = LoadingComposables.indicator)
            }

            else -> {
                ShowRemoteImage("stickers/update.tgs", Modifier.size(Dimens.sheetSize))
            }
        }
    }

    companion object {
        @JvmField
        val loginCard = SlteComposables(0)

        @JvmField
        val loadingItem = SlteComposables(1)

        @JvmField
        val updateSheet = SlteComposables(2)
    }
}
