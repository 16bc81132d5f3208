/*
 * Lays out one plan option as a horizontal row: a radio marker, a spacer, then the plan name. The
 * selected flag drives both the marker's colour and fill and the weight of the name's text.
 */
package app.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import common.Spacing
import model.PlanItem
import theme.ColorPalette

@Composable
internal fun PlanOptionContent(plan: PlanItem, selected: Boolean) {
  Row(Modifier.fillMaxSize().padding(horizontal = Spacing.horizontalPadding), Arrangement.a, Alignment.k) {
    // A selected row uses the primary colour. Otherwise the row uses onSurfaceVariant at 40%
    // alpha, so unselected markers look faded.
    val lineColor = when {
      selected -> MaterialTheme.colorScheme.primary
      else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
    }
    // The same colour and selected flag are passed on, so the ring and the text weight always
    // change together.
    RadioMarker(color = lineColor, isSelected = selected)
    Spacer(modifier = Modifier.width(Spacing.itemSpacing))
    // Long names are cut to a single line with an ellipsis so every row keeps the same height.
    Text(
      text = plan.name,
      fontWeight = when {
        selected -> FontWeight.f
        else -> FontWeight.e
      },
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = ColorPalette.planName
    )
  }
}
