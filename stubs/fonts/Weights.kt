// Compose UI's FontWeight constants under the invented name fonts.Weights (EMPHASIS = Medium, STRONG = Bold).
package fonts

import androidx.compose.ui.text.font.FontWeight

object Weights {
    @JvmStatic val EMPHASIS: FontWeight get() = FontWeight.Medium
    @JvmStatic val STRONG: FontWeight get() = FontWeight.Bold
}
