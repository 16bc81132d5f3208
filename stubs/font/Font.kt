// Compose UI's font types as the app's code names them, in package font: Weight / Weights (FontWeight
// constants; also read as fonts.Weights' EMPHASIS = Medium and STRONG = Bold), Slant (= FontStyle), Families (FontFamily constants), FontLoader (= FontFamily.Resolver).
package font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

typealias Slant = androidx.compose.ui.text.font.FontStyle

/** Resolves a font family to a platform typeface (the stand-in draws with the platform font). */
interface FontLoader

object Weight {
    @JvmStatic val bold: FontWeight get() = FontWeight.Bold
    @JvmStatic val normal: FontWeight get() = FontWeight.Normal
    @JvmStatic val medium: FontWeight get() = FontWeight.Medium
}

object Weights {
    @JvmStatic val bold: FontWeight get() = FontWeight.Bold
    @JvmStatic val regular: FontWeight get() = FontWeight.Normal
    @JvmStatic val medium: FontWeight get() = FontWeight.Medium
    @JvmStatic val EMPHASIS: FontWeight get() = FontWeight.Medium
    @JvmStatic val STRONG: FontWeight get() = FontWeight.Bold
}

object Families {
    @JvmStatic val monospace: FontFamily get() = FontFamily.Monospace
}
