package app.ui.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.sticker.TgsSticker

/** A page's sticker from the asset [assetPath], under the name the details pages use. */
@Composable
fun ShowRemoteImage(assetPath: String, modifier: Modifier) = TgsSticker(modifier, assetPath)
