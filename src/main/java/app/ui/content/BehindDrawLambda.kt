/*
 * Acts as a drawing callback on a DrawScope. It converts the stored Dp stroke width and padding
 * values into pixels using the scope's density, then draws one line in the stored color.
 */
package app.ui.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.google.firebase.messaging.r_2

class BehindDrawLambda(
    private val strokeWidth: Dp,
    private val insets: PaddingValues,
    private val color: Color
) : (DrawScope) -> Unit {
    // Draws a vertical line along the left inset, from the top inset down to the bottom inset.
    override fun invoke(drawScope: DrawScope) {
        // Dp-to-pixel conversion needs the scope's density, so each conversion runs inside
        // drawScope.
        val strokeWidthPx = drawScope.run { strokeWidth.toPx() }
        // The left padding is always resolved as if left-to-right, so the line uses the start
        // padding even in right-to-left layouts.
        val ltr = LayoutDirection.Ltr
        val left = drawScope.run { insets.calculateLeftPadding(ltr).toPx() }
        val top = drawScope.run { insets.calculateTopPadding().toPx() }
        val bottom = drawScope.run { insets.calculateBottomPadding().toPx() }
        val start = r_2.f(left, top)
        val height = drawScope.size.height
        // The end point sits bottom pixels above the canvas edge; for example, a height of 600 px
        // and a bottom inset of 24 px give y = 576.
        val end = r_2.f(left, height - bottom)
        drawScope.drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidthPx
        )
    }
}
