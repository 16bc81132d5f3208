/*
 * Captures a color, a modifier, a text style, spacing and content. When invoked with a Composer,
 * it passes all of them to markdown.Blocks.background together with b_2.y applied to a fixed
 * constant.
 */
package app.ui.content

import W.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import e0.d_2
import p0.E_2

class StyledContentLambda(
    private val color: Color,
    private val modifier: Modifier,
    private val textStyle: E_2,
    private val spacing: Dp,
    private val content: d_2,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        markdown.Blocks.background(color, modifier, textStyle, spacing, content, composer, b_2.y(196657))
    }
}
