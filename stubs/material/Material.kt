// Material 3 as the app's code names them, in package material (compiled forms): Texts.text (= Text),
// Radios.radioButton (= RadioButton), RadioColorSpecs.ofColor (= RadioButtonDefaults.colors),
// Dividers.divider (= HorizontalDivider), Buttons.button (= Button).
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.rawColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.asContent1
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = S.G1_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, style, composer, changed, changed1, default)
}

object Radios {
    /** RadioButton(selected, onClick, enabled, colors, composer, changed). */
    @JvmStatic fun radioButton(selected: Boolean, onClick: (() -> Unit)?, enabled: Boolean, colors: RadioButtonColors?, composer: Composer, changed: Int) =
        RadioButton(selected, onClick, enabled = enabled, colors = colors)
}

object RadioColorSpecs {
    @JvmStatic fun ofColor(color: Long, composer: Composer): RadioButtonColors {
        val c = rawColor(color)
        // Every state gets the one colour passed in, and the disabled states use it at 0.38 alpha.
        // RadioButtonDefaults.colors instead fills any colour not passed in from the theme.
        return RadioButtonColors(c, c, c.copy(alpha = 0.38f), c.copy(alpha = 0.38f))
    }
    @JvmStatic fun ofColor(color: androidx.compose.ui.graphics.Color, composer: Composer): RadioButtonColors = ofColor(color.value.toLong(), composer)
}

object Dividers {
    /** HorizontalDivider(thickness, changed, default, color, composer, modifier). */
    @JvmStatic fun divider(thickness: Float, changed: Int, default: Int, color: Long, composer: Composer, modifier: Modifier?) =
        HorizontalDivider(modifier ?: Modifier, Dp(thickness), rawColor(color))
    @JvmStatic fun divider(thickness: Dp, changed: Int, default: Int, color: Long, composer: Composer, modifier: Modifier?) =
        divider(thickness.value, changed, default, color, composer, modifier)
}

object Buttons {
    /** Button(onClick, modifier, enabled, shape, containerColor, contentColor, elevation, border, contentPadding, content, composer, changed, default). */
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, containerColor: Long, contentColor: Long, elevation: Float,
        border: Any?, contentPadding: PaddingValues?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        val row = asContent1<RowScope>(content)
        val container = rawColor(containerColor)
        // The disabled colours repeat the enabled ones, whereas ButtonDefaults.buttonColors takes
        // any disabled colour not given from the theme in a dimmed form.
        val colors = ButtonColors(container, rawColor(contentColor), container, rawColor(contentColor))
        // The shape, elevation and border arguments are ignored here, so the button keeps
        // Material's default shape and elevation and has no border, unlike Button, which applies
        // whatever is passed for them.
        Button(onClick, modifier ?: Modifier, enabled = default and 4 != 0 || enabled, colors = colors,
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding) { row(this) }
    }

    /** The same Button with the colours as Color values and an onClick that returns a value. */
    @JvmStatic
    fun button(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, containerColor: androidx.compose.ui.graphics.Color,
        contentColor: androidx.compose.ui.graphics.Color, elevation: Float, border: Any?, contentPadding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = button({ onClick() }, modifier, enabled, shape, containerColor.value.toLong(), contentColor.value.toLong(), elevation, border,
        contentPadding, content, composer, changed, default)
}

