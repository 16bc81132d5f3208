// A merged static holder in the app's code (its package name is misleading: no Firebase here). What
// it holds from libraries: e / f(content, node, depth, style, composer, changed) = the markdown renderer's
// numbered and bulleted lists (markdown.Blocks.list). Its other members belong here too.
package com.google.firebase.messaging

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import org.intellij.markdown.ast.ASTNode

object e_2 {
    @JvmStatic fun e(content: String, node: ASTNode, depth: Dp, style: TextStyle, composer: Composer, changed: Int) =
        markdown.Blocks.list(content, node, depth, style, composer, changed, 0)
    @JvmStatic fun f(content: String, node: ASTNode, depth: Dp, style: TextStyle, composer: Composer, changed: Int) =
        markdown.Blocks.list(content, node, depth, style, composer, changed, 1)

    /** savedstate's writers: r = putSavedState, t = putStringList, s = putString. */
    @JvmStatic fun r(bundle: android.os.Bundle, key: String, value: android.os.Bundle) = bundle.putBundle(key, value)
    @JvmStatic fun t(bundle: android.os.Bundle, key: String, value: List<String>) = bundle.putStringArrayList(key, ArrayList(value))
    @JvmStatic fun s(key: String, value: String, bundle: android.os.Bundle) = bundle.putString(key, value)
}
