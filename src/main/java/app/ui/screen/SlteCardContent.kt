/*
 * Lays out one order card: a title row with a status chip, a divider, then amount, date and
 * order-code rows, and optionally two equal-width buttons. A blank name falls back to an untitled
 * string, and the raw status code is mapped through OrderStatus.fromCode before it reaches the
 * chip. The date row converts the expiry timestamp, in epoch seconds, to a local date in the
 * device's current zone. Button clicks are only forwarded to the callbacks the caller passes in.
 */
package app.ui.screen

import app.ui.components.AppWidgets
import app.billing.Money
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.data.Order
import app.data.OrderStatus
import app.ui.components.ButtonStyle
import app.ui.theme.DateFormats
import app.ui.theme.Sizes
import app.ui.theme.Spacing
import app.ui.typography.AppTextStyles
import app.ui.widgets.SlteButton
import java.time.Instant
import java.time.ZoneId
import com.cyravex.app.R

@Composable
fun SlteCardContent(info: Order, showActions: Boolean, onEdit: () -> Unit, onDelete: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(Spacing.large)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (info.name.isBlank()) stringResource(R.string.order_untitled) else info.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = AppTextStyles.title
            )
            AppWidgets.orderStatusChip(OrderStatus.fromCode(info.status))
        }

        // Equal spacers above and below keep the divider centred between the title row and the
        // detail rows.
        Spacer(modifier = Modifier.height(Spacing.medium))
        HorizontalDivider(thickness = Sizes.dividerThickness, color = MaterialTheme.colorScheme.outlineVariant)
        Spacer(modifier = Modifier.height(Spacing.medium))

        AppWidgets.priceRow(stringResource(R.string.order_amount), Money.format(info.amount))
        Spacer(modifier = Modifier.height(Spacing.small))

        // The date depends on the system zone, so a timestamp close to midnight UTC can show the
        // day before or after its UTC date.
        AppWidgets.priceRow(
            stringResource(R.string.order_date),
            // Timestamps outside 1..end of year 9999 are shown as empty text
            info.expiresAt
                .takeIf { it in 1..253402300799 }
                ?.let { Instant.ofEpochSecond(it)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .format(DateFormats.shortDate)
                } ?: ""
        )
        Spacer(modifier = Modifier.height(Spacing.small))

        AppWidgets.priceRow(stringResource(R.string.order_number), info.code)

        // Without actions the card ends at the order-code row, with no trailing spacer.
        if (showActions) {
            Spacer(modifier = Modifier.height(Spacing.large))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small)
            ) {
                // The cancel-labelled button invokes onEdit, and the pay-labelled button below
                // invokes onDelete.
                SlteButton(
                    text = stringResource(R.string.order_cancel),
                    onClick = onEdit,
                    modifier = Modifier.weight(1f),
                    style = ButtonStyle.Neutral
                )
                SlteButton(
                    text = stringResource(R.string.order_pay),
                    onClick = onDelete,
                    modifier = Modifier.weight(1f),
                    style = ButtonStyle.Primary
                )
            }
        }
    }
}
