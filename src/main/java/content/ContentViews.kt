package content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.sticker.TgsSticker

/** The header picture above a centred message. */
object ContentViews {
    @JvmStatic
    fun headerImage(modifier: Modifier, composer: Composer, flags: Int) = TgsSticker(modifier, "stickers/login.tgs")

    /** The markdown renderer's Markdown(content, colors, typography, modifier, ...) in its compiled form. */
    @JvmStatic
    fun markdown(
        content: String, colors: Any?, styles: markdown.MarkdownTextStyles, modifier: Modifier?, padding: Any?, dimens: Any?, flavour: Any?,
        imageTransformer: Any?, annotator: Any?, components: Any?, animations: Any?, referenceLinks: Any?, composer: Composer, changed: Int,
    ) = markdown.Markdown(content, styles, modifier ?: Modifier)
}
