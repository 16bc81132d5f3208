package app.buttons

import androidx.compose.runtime.Composer

/**
 * The composable whose restart is CallbackDispatcher kind 0 (one callback parameter); it draws nothing.
 */
object IconButton {
    @JvmStatic
    fun content(onClick: (Any?) -> Any?, composer: Composer, changed: Int) {}
}
