package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Compiled-form content of the common views (LambdaBridge kind 5): an empty box. */
object CommonViews {
    @JvmStatic
    fun content(changed: Int, composer: Composer) = Box(Modifier)
}
