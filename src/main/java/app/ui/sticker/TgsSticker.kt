package app.ui.sticker

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The animated sticker of a page, from the asset [assetPath]: the place it takes on the page, an
 * empty box of [modifier]'s size.
 */
@Composable
fun TgsSticker(modifier: Modifier, assetPath: String) {
    Box(modifier)
}

/** The compiled-form sticker holder under the name the login content imports. */
typealias Stickers = stickers.Stickers
