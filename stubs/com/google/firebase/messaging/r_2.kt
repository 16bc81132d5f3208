// A merged static holder in the app's code (its package name is misleading: no Firebase here).
// What it holds from libraries: l(view) / B(view, owner) = ViewTreeSavedStateRegistryOwner get / set
// (androidx.savedstate), f(x, y) = Offset(x, y), a(color, width) = BorderStroke(width, color),
// i(modifier, shape) = Modifier.clip(shape) (Compose), in their compiled form (raw colour and dp values);
// b / e(text, modifier, style, composer, changed) = the markdown renderer's annotated text.
package com.google.firebase.messaging

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object r_2 {
    @JvmStatic fun l(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()
    @JvmStatic fun B(view: View, owner: SavedStateRegistryOwner?) = view.setViewTreeSavedStateRegistryOwner(owner)
    @JvmStatic fun f(x: Float, y: Float): Long = Offset(x, y).packedValue
    @JvmStatic fun a(color: Long, width: Float): BorderStroke = BorderStroke(Dp(width), Color(color.toULong()))
    @JvmStatic fun a(color: Color, width: Dp): BorderStroke = a(color, width.value)
    @JvmStatic fun a(color: Color, width: Float): BorderStroke = BorderStroke(Dp(width), color)
    @JvmStatic fun i(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    /** The markdown renderer's annotated text, in its two compiled variants (markdown.Blocks.text). */
    @JvmStatic fun b(text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier, style: androidx.compose.ui.text.TextStyle, composer: androidx.compose.runtime.Composer, changed: Int) =
        markdown.Blocks.text(text, modifier, style, composer, changed, 0)
    @JvmStatic fun e(text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier, style: androidx.compose.ui.text.TextStyle, composer: androidx.compose.runtime.Composer, changed: Int) =
        markdown.Blocks.text(text, modifier, style, composer, changed, 1)
}
