package app.detail

import androidx.compose.runtime.Composer
import app.model.DetailModel

/** The composable whose restart is CallbackDispatcher kind 2; it draws nothing. */
object DetailScreen {
    @JvmStatic
    fun content(model: DetailModel, composer: Composer, changed: Int) {}
}
