// Part of the Compose UI text stand-in: TextStyle.copy in its compiled form (raw colour and text-unit
// values; a default mask, by the parameter's place in the full copy signature, marks the ones not given).
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/** copy(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, lineHeight, textDecoration) with a default mask. */
fun copyTextStyle(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
    letterSpacing: Long, background: Long, lineHeight: Long, textDecoration: TextDecoration?, mask: Int,
): TextStyle {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return TextStyle(
        color = if (given(0)) Color(color.toULong()) else style.color,
        fontSize = if (given(1)) TextUnit(fontSize) else style.fontSize,
        fontWeight = if (given(2)) fontWeight else style.fontWeight,
        fontStyle = if (given(3)) fontStyle else style.fontStyle,
        fontFamily = if (given(5)) fontFamily else style.fontFamily,
        letterSpacing = if (given(7)) TextUnit(letterSpacing) else style.letterSpacing,
        background = if (given(11)) Color(background.toULong()) else style.background,
        textDecoration = if (given(12)) textDecoration else style.textDecoration,
        textAlign = style.textAlign,
        lineHeight = if (given(17)) TextUnit(lineHeight) else style.lineHeight,
    )
}
