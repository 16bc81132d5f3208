package app.list

import androidx.compose.runtime.Composer
import app.data.ListItem

/** The composable whose restart is CallbackDispatcher kind 6; it draws nothing. */
object ListItemView {
    @JvmStatic
    fun content(item: ListItem, composer: Composer, changed: Int) {}
}
