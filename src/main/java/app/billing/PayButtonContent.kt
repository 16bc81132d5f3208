/*
 * Fills the payment button's row with either a progress indicator or the confirm label, chosen
 * only by the isLoading flag that the caller passes.
 */
package app.billing

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.screens.LoadingIndicator
import com.cyravex.app.R
import common.Sizes
import theme.ColorPalette

/**
 * It is an extension on RowScope, so it can sit directly inside a Material button's content
 * lambda.
 */
@Composable
internal fun RowScope.PayButtonContent(isLoading: Boolean) {
  when {
    // While loading, the indicator replaces the label, so only one is ever shown.
    isLoading -> LoadingIndicator(Modifier.size(Sizes.progressIndicator))
    else -> Text(
      text = stringResource(R.string.payment_confirm),
      style = ColorPalette.buttonText.copy(
        fontWeight = FontWeight.e
      )
    )
  }
}
