package app.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import app.ui.theme.AppIcons

/** An icon button's content (kind 0) showing a Boolean [state]: the key glyph while it is set, the lock glyph while not. */
class StateContent(private val state: MutableState<Any?>, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Icon(if (state.value == true) AppIcons.key else AppIcons.password, null)
        return Unit
    }
}
