// Compose UI's SpanStyle merge in its compiled form (SpanStyle.fastMerge), under the name
// textstyle.SpanAppearances.merge: the given parts that are specified override [base]'s, on packed
// colour and text-unit values; the parts the stand-in does not draw are taken and dropped.
package textstyle

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

object SpanAppearances {
    @JvmStatic
    fun merge(
        base: SpanStyle, color: Long, brush: Brush?, alpha: Float, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?,
        fontSynthesis: Any?, fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
        textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: TextDecoration?, shadow: Any?, platformStyle: Any?,
    ): SpanStyle {
        val c = Color(color.toULong())
        val size = TextUnit(fontSize)
        val spacing = TextUnit(letterSpacing)
        val bg = Color(background.toULong())
        return SpanStyle(
            color = if (c.isSpecified) c else base.color,
            fontSize = if (size.isSpecified) size else base.fontSize,
            fontWeight = fontWeight ?: base.fontWeight,
            fontStyle = fontStyle ?: base.fontStyle,
            fontFamily = fontFamily ?: base.fontFamily,
            letterSpacing = if (spacing.isSpecified) spacing else base.letterSpacing,
            background = if (bg.isSpecified) bg else base.background,
            textDecoration = textDecoration ?: base.textDecoration,
        )
    }
}
