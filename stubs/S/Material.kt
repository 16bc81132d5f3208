// Material 3 as the app's code names them (package S), pointed at the stand-in's classes in
// androidx.compose.material3: S_2 = ColorScheme, U_2.a = LocalColorScheme, o0_2.a = MaterialTheme,
// G1_2.b = Text, m0_2.a = Icon, i1_2 = the buttons (f = IconButton, i = TextButton), t_2.b = TopAppBar,
// I1_2 = TopAppBarDefaults, H1_2 = TopAppBarColors, z1_2 = SheetValue. These are the compiled forms:
// colours and sizes come as raw Long/Float values, flags with a default mask.
package S

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.material3.rawColor
import androidx.compose.material3.resolveTextStyle
import androidx.compose.foundation.emitImage
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.emitText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.asContent
import androidx.compose.runtime.internal.asContent1
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

typealias S_2 = ColorScheme
typealias I1_2 = TopAppBarDefaults
typealias H1_2 = TopAppBarColors
typealias z1_2 = SheetValue

object U_2 {
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
}

object o0_2 {
    @JvmStatic
    fun a(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, composer: Composer, changed: Int, content: ((Composer, Int) -> Any?)? = null) =
        MaterialTheme(colorScheme, shapes, typography, composer, changed, content)
}

object G1_2 {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
     * overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default): a default bit
     * (by the parameter's place in the full Text signature) means the value given is not used.
     */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val resolved = resolveTextStyle(
            rawColor(color), TextUnit(fontSize), null, fontWeight, fontFamily, TextUnit(letterSpacing), null, textAlign,
            TextUnit(lineHeight), if (default and (1 shl 16) != 0 || style == null) LocalTextStyle.current else style,
        )
        val lines = if (default and (1 shl 13) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
        emitText(text, modifier ?: Modifier, resolved, lines)
    }
}

object m0_2 {
    /** Icon(image, contentDescription, modifier, tint, composer, changed, default). */
    @JvmStatic
    fun a(image: Any?, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        emitImage(contentDescription, (modifier ?: Modifier).size(24.dp))
    @JvmStatic
    fun a(image: Any?, contentDescription: String?, modifier: Modifier?, tint: androidx.compose.ui.graphics.Color, composer: Composer, changed: Int, default: Int) =
        a(image, contentDescription, modifier, tint.value.toLong(), composer, changed, default)
}

object i1_2 {
    /** IconButton(onClick, modifier, enabled, colors, content, composer, changed, default). */
    @JvmStatic
    fun f(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any?, composer: Composer, changed: Int, default: Int) =
        IconButton({ onClick() }, modifier ?: Modifier, enabled = default and 4 != 0 || enabled, content = asContent(content))

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, default). */
    @JvmStatic
    fun i(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: ButtonColors?, elevation: Any?, content: Any?,
          composer: Composer, changed: Int, default: Int) {
        val row = asContent1<RowScope>(content)
        TextButton({ onClick() }, modifier ?: Modifier, enabled = default and 4 != 0 || enabled,
            colors = colors ?: ButtonDefaults.textButtonColors()) { row(this) }
    }
}

object t_2 {
    /** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, default). */
    @JvmStatic
    fun b(title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
          colors: TopAppBarColors?, composer: Composer, changed: Int, default: Int) {
        val actionsContent = asContent1<RowScope>(actions)
        TopAppBar(asContent(title), modifier ?: Modifier, asContent(navigationIcon), { actionsContent(this) },
            colors = colors ?: TopAppBarDefaults.topAppBarColors())
    }
}
