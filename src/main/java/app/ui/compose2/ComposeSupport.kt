package app.ui.compose2

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Compose's resources(): the Resources of the composition's context. */
object ComposeSupport {
    @Composable
    fun resources(): Resources = LocalContext.current.resources
}
