/*
 * Draws a storage usage card as a column of sections. A title row with a status label comes first,
 * then used and total sizes beside an item count, then a progress bar fed from a Float State, then
 * a row with unread or inactive text and an action button. isActive and isEnabled together pick
 * the accent: when the card is active but not enabled, the count, the bar and the unread text use
 * the error color. Every value except progress is a fixed constructor field, so new data needs a
 * new instance; progress follows the State.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyravex.app.R
import app.ui.dimens.Dimens
import app.ui.dimens.Sizes
import app.ui.main.StyledButton
import app.ui.main.StatusLabel
import app.ui.theme.AppTextStyles as ColorPalette
import app.ui.components.ButtonStyle as SubscribeInfoDto

/**
 * Storage usage card.
 */
internal class StorageUsageCard(
    private val state: State<Float>,
    private val isActive: Boolean,
    private val isEnabled: Boolean,
    private val title: String,
    private val usedBytes: Long,
    private val totalBytes: Long,
    private val itemCount: Int,
    private val label: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val unreadCount: Int?,
    private val unreadLabel: String?,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Adapts the three-argument function form by using only the first argument, cast to
     * ColumnScope; the other two are ignored, and a first argument that is not a ColumnScope
     * throws ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = invoke(scope as ColumnScope)

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.padding, vertical = Dimens.gap)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Localized fallback title.
                val text = if (title.isBlank()) stringResource(R.string.server_status_control_default_title) else title
                // A title longer than one line is cut to a single line.
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.W600,
                    maxLines = 1,
                    style = ColorPalette.label
                )
                // The arguments go in the order enabled, then active, which is the reverse of the
                // constructor's field order.
                StatusLabel(isEnabled, isActive)
            }
            Spacer(Modifier.height(Dimens.gap))

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Used and total are run through the same formatter and joined with " / ".
                Text(
                    text = com.google.crypto.tink.shaded.protobuf.f_2.L(usedBytes) + " / " +
                        com.google.crypto.tink.shaded.protobuf.f_2.L(totalBytes),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.W500,
                    style = ColorPalette.value
                )
                // The color is the error color only when isActive is true and isEnabled is false.
                // For example, active=true and enabled=false gives error, while the other three
                // combinations give primary. The progress bar below applies the same rule.
                Text(
                    text = stringResource(R.string.show_total_count, itemCount),
                    color = if (isActive && !isEnabled) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.W600,
                    style = ColorPalette.caption
                )
            }
            Spacer(Modifier.height(Dimens.gap))

            // Progress is read lazily from the state.
            val progress = remember(state) { { state.value } }
            // Passing a lambda defers reading state.value to the indicator instead of reading it
            // during this composition. Keying remember on state reuses one lambda until a
            // different State object is passed. gapSize 0.dp and an empty drawStopIndicator draw
            // the track and the bar with no gap and no end marker.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Sizes.progressBarHeight)
                    .clip(RoundedCornerShape(Sizes.progressBarCornerRadius)),
                color = if (isActive && !isEnabled) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
            Spacer(Modifier.height(Dimens.padding))

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An inactive card skips the unread logic entirely and shows a fixed inactive
                    // message.
                    if (isActive) {
                        // The cases are checked in order. A null count gives the not-available
                        // text. A positive count with a label, such as 3 with "Inbox", gives the
                        // folder string filled with the label only, without the count. A positive
                        // count with no label, such as 3, gives the plural form with 3. A count of
                        // 0 or a negative count gives the zero text.
                        val unreadText = when {
                            unreadCount == null -> stringResource(R.string.server_status_control_unread_na)
                            unreadCount > 0 && unreadLabel != null -> stringResource(
                                R.string.server_status_control_unread_known_with_folder,
                                unreadLabel
                            )

                            unreadCount > 0 -> pluralStringResource(
                                R.plurals.mark_as_read_session_title_formatter,
                                unreadCount,
                                unreadCount
                            )

                            else -> stringResource(R.string.server_status_control_unread_zero)
                        }
                        // This text turns to the error color whenever isEnabled is false. It is
                        // only reached while the card is active.
                        Text(
                            text = unreadText,
                            color = if (isEnabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
                            fontWeight = FontWeight.W300,
                            style = ColorPalette.caption
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.server_status_control_inactive),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.W300,
                            style = ColorPalette.caption
                        )
                    }
                }
                // Whether the button can be pressed comes from the separate enabled field, not
                // from isEnabled or isActive.
                StyledButton(
                    label,
                    onClick,
                    kind = SubscribeInfoDto.Medium,
                    enabled = enabled
                )
            }
        }
    }
}
