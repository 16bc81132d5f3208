package app.detail

import androidx.compose.runtime.Composer
import app.model.DetailModel

/** The composable whose restart is CallbackDispatcher kind 2; only that restart is in the first commit, so it draws nothing. */
object DetailScreen {
    @JvmStatic
    fun content(model: DetailModel, composer: Composer, changed: Int) {}
}
