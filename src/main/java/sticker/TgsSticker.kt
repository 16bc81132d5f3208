package sticker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The animated sticker of a page under the name and argument the empty-state screen uses. */
@Composable
fun TgsSticker(modifier: Modifier, asset: String) = app.ui.sticker.TgsSticker(modifier, asset)
