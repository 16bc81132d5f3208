// Stand-in for Compose UI's Paragraph(...) factory: the text laid out by Android's StaticLayout at the style's
// font size, within the constraints' width and the given number of lines.
package androidx.compose.ui.text

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

fun Paragraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    placeholders: List<Any> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
): Paragraph {
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    val size = style.fontSize.value
    paint.textSize = (if (size.isNaN() || size <= 0f) 14f else size) * density.fontScale * density.density
    val width = if (constraints.hasBoundedWidth) constraints.maxWidth else Int.MAX_VALUE / 2
    // This stub ignores spanStyles, placeholders, overflow and fontFamilyResolver, while Compose
    // applies the span styles and ellipsizes under TextOverflow.Ellipsis.
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL).setMaxLines(maxLines).build()
    return object : Paragraph {
        override val height: Float get() = layout.height.toFloat()
        override fun getOffsetForPosition(position: androidx.compose.ui.geometry.Offset): Int =
            layout.getOffsetForHorizontal(layout.getLineForVertical(position.y.toInt()), position.x)
    }
}
