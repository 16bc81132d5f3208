package imageui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R

/**
 * Composable bodies that capture two callbacks, picked by [tag]. Tag 5 is the confirm dialog's button
 * row: cancel calls [second], OK calls [first].
 */
class DualCaptureLambda(private val tag: Int, private val first: () -> Unit, private val second: () -> Unit) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        when (tag) {
            5 -> {
                TextButton(onClick = second) { Text(stringResource(R.string.dialog_cancel)) }
                TextButton(onClick = first) { Text(stringResource(R.string.dialog_ok)) }
            }
            else -> throw IllegalStateException("no body $tag")
        }
    }
}
