package refresh

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.asContent
import androidx.compose.ui.Modifier

/** PullRefreshContainer in compiled form (isRefreshing, onRefresh, modifier, content, composer, changed). */
object PullRefresh {
    @JvmStatic fun pullRefreshBox(isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier, content: Any?, composer: Composer, changed: Int) =
        PullRefreshContainer(isRefreshing, onRefresh, modifier) { asContent(content)() }
}
