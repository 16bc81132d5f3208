package app.page

import androidx.compose.runtime.Composer
import app.state.PageState

/** The composable whose restart is CallbackDispatcher kind 13; only that restart is in the first commit, so it draws nothing. */
object PageView {
    @JvmStatic
    fun content(state: PageState, composer: Composer, changed: Int) {}
}
