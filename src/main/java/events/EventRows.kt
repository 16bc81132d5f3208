/*
 * Draws one wallet commission event as a full-width row. The trade number and date are on the
 * left, and the formatted commission is on the right.
 */
package events

import app.billing.Money
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wallet.WalletEvent

/** One commission record: its trade number and date, and the commission it brought. */
object EventRows {
    @JvmStatic
    fun eventRow(event: WalletEvent, composer: Composer, flags: Int) {
        Row(Modifier.fillMaxWidth().padding(vertical = Spacing.small)) {
            // createdAt is in seconds, so it is multiplied by 1000 for Date. The date is formatted
            // with US digits in the device's time zone. The weight gives this text all the width
            // the amount leaves.
            Text(
                text = event.tradeNo + "  " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(event.createdAt * 1000)),
                modifier = Modifier.weight(1f),
                style = AppTextStyles.caption
            )
            Text(text = Money.format(event.commissionBalance), style = AppTextStyles.body)
        }
    }
}
