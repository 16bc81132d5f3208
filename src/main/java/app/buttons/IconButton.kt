package app.buttons

import androidx.compose.runtime.Composer

/**
 * The composable whose restart is CallbackDispatcher kind 0 (one callback parameter). Only that restart is in
 * the first commit, not the body, so it draws nothing.
 */
object IconButton {
    @JvmStatic
    fun content(onClick: (Any?) -> Any?, composer: Composer, changed: Int) {}
}
