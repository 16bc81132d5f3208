// Stand-in for androidx.compose.ui.text's TextStyleKt: resolveDefaults, as MinLinesConstrainer calls it.
package androidx.compose.ui.text

import androidx.compose.ui.unit.LayoutDirection

/**
 * The style with its defaults filled in for [direction]: this TextStyle has no direction-dependent field left
 * to fill, so the style comes back as given.
 */
fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle = style
