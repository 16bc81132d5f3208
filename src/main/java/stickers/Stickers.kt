package stickers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.sticker.TgsSticker

/** An animated sticker from the app's assets, in the compiled form. */
object Stickers {
    @JvmStatic
    fun animated(flags: Int, changed: Int, composer: Composer, modifier: Modifier, assetPath: String) = TgsSticker(modifier, assetPath)

    @JvmStatic
    fun sticker(flags: Int, changed: Int, composer: Composer, modifier: Modifier, assetPath: String) = TgsSticker(modifier, assetPath)

    /** The sticker's preview (LambdaBridge kind 0): the login sticker. */
    @JvmStatic
    fun preview(changed: Int, composer: Composer) = TgsSticker(Modifier, "stickers/login.tgs")
}
