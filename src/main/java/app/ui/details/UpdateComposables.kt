/*
 * Two shared composable instances for the forced-update screen: a centred sticker in a full-width
 * box and a centred, full-width message. invoke() switches on the mode number, and any mode other
 * than 0 shows the message.
 */
package app.ui.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.common.Dimens
import app.theme.AppTypography
import app.ui.media.ShowRemoteImage
import com.cyravex.app.R

/** Forced-update sticker and centred message text, chosen by [mode]. */
internal class UpdateComposables(val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                // The Box fills the width, so Center alignment centres the fixed-size sticker
                // horizontally.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    ShowRemoteImage("stickers/force_update.tgs", Modifier.size(Dimens.avatarLarge))
                }
            }

            else -> {
                Text(
                    text = stringResource(R.string.update_forced_message),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.label
                )
            }
        }
    }

    companion object {
        @JvmField
        val forceUpdateSticker = UpdateComposables(0)

        @JvmField
        val messageText = UpdateComposables(1)
    }
}
