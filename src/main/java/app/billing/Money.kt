package app.billing

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R
import java.util.Locale

/** The app's money format. */
object Money {
    /** An amount in cents as money: the currency symbol, then two decimals (1250 gives "12.50"). */
    @JvmStatic fun format(cents: Int): String = stringResource(R.string.currency_symbol) + String.format(Locale.US, "%.2f", cents / 100.0)

    @JvmStatic fun format(cents: Int, composer: Composer): String = format(cents)
}
