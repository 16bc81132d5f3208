package content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.sticker.TgsSticker

/** The header picture above a centred message. */
object ContentViews {
    @JvmStatic
    fun headerImage(modifier: Modifier, composer: Composer, flags: Int) = TgsSticker(modifier, "stickers/login.tgs")
}
