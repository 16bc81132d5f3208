/*
 * Draws a radio-style marker on a fixed-size canvas. Sizes come from dimension constants converted
 * to pixels inside the draw scope.
 */
package app.billing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import common.Dimens

// Radio-style marker: an outlined ring, plus a filled dot when selected
@Composable
internal fun RadioMarker(color: Color, isSelected: Boolean) {
  Canvas(Modifier.size(Dimens.radioSize)) {
    val outerRadius = Dimens.radioOuterRadius.toPx()
    val innerRadius = Dimens.radioInnerRadius.toPx()
    // Only the stroke width changes with selection. Both radii stay fixed, so the ring keeps the
    // same size in either state.
    val strokeW = if (isSelected) Dimens.radioSelectedStroke else Dimens.radioStroke
    val stroke = Stroke(width = strokeW.toPx())
    drawCircle(color, radius = outerRadius, style = stroke)
    if (isSelected) {
      drawCircle(color, radius = innerRadius)
    }
  }
}
