// Stands in for a Dagger helper merged into this package:
// k.i(x) is dagger.internal.Preconditions.checkNotNullFromProvides(x); k.h() is savedstate's savedState() (a new Bundle); k.l(context, label, text) copies to the clipboard; k.g(code, modifier) / k.c(...) are the markdown renderer's code block and code background.
package com.bumptech.glide

import dagger.internal.Preconditions

object k {
    @JvmStatic
    fun <T> i(value: T): T = Preconditions.checkNotNullFromProvides(value)

    /** SavedState's savedState(): a new empty Bundle. */
    @JvmStatic
    fun h(): android.os.Bundle = android.os.Bundle()

    /** The app's clipboard helper: [text] copied under [label]. */
    @JvmStatic
    fun l(context: android.content.Context, label: String, text: String) =
        context.getSystemService(android.content.ClipboardManager::class.java)!!.setPrimaryClip(android.content.ClipData.newPlainText(label, text))

    /** The markdown renderer's code background (markdown.Blocks.background). */
    @JvmStatic
    fun c(color: androidx.compose.ui.graphics.Color, modifier: androidx.compose.ui.Modifier, shape: androidx.compose.ui.graphics.Shape, padding: androidx.compose.ui.unit.Dp,
          content: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = markdown.Blocks.background(color, modifier, shape, padding, content, composer, changed)

    /** The markdown renderer's code block (com.mikepenz.markdown, Compose-only): the code in a monospace font. */
    @JvmStatic
    fun g(code: String, modifier: androidx.compose.ui.Modifier?) = androidx.compose.material3.Text(
        code, modifier ?: androidx.compose.ui.Modifier, fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
    )
}
