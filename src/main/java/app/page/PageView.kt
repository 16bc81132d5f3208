package app.page

import androidx.compose.runtime.Composer
import app.state.PageState

/** The composable whose restart is CallbackDispatcher kind 13; it draws nothing. */
object PageView {
    @JvmStatic
    fun content(state: PageState, composer: Composer, changed: Int) {}
}
