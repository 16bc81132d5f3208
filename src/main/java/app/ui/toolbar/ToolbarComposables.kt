package app.ui.toolbar

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R

/** The top bars' parts: the home bar's fixed title (the app's name). */
object ToolbarComposables {
    val title: (Any?, Any?) -> Any? = { _, _ -> Text(stringResource(R.string.app_name)); Unit }
}

/** A top bar's title: [text] as one line. */
class TitleText(private val text: String, private val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Text(text, maxLines = 1)
        return Unit
    }
}

/** A top bar's actions (kind 1): the caller's own composable content. */
class ActionsContent(private val kind: Int, private val content: (Any?, Any?) -> Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = content(composer, 0)
}

/**
 * The home bar's three actions (kind 2), as widgets.TopBarContent shows them: the support chat, the
 * notices and the profile, each calling its callback.
 */
class CallbacksContent(
    private val onSupport: () -> Any?, private val onNotices: () -> Any?, private val onProfile: () -> Any?, private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        TextButton(onClick = { onSupport() }) { Text(stringResource(R.string.top_bar_support)) }
        TextButton(onClick = { onNotices() }) { Text(stringResource(R.string.top_bar_notices)) }
        TextButton(onClick = { onProfile() }) { Text(stringResource(R.string.top_bar_profile)) }
        return Unit
    }
}
