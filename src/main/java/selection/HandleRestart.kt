package selection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.main.UiUtils
import textdirection.WritingDirection

/** Runs a text field's selection handle (TextSelectionHandle) again with the arguments it had. */
class HandleRestart(
    private val isStartHandle: Boolean, private val direction: WritingDirection, private val manager: FieldSelectionManager,
    private val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) =
        UiUtils.TextSelectionHandle(isStartHandle, direction, manager, composer as Composer, updateChangedFlags(changed or 1))
}
