package errors

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cyravex.app.R

/** A failed load in compiled form (text, onRetry, modifier, composer, changed, default): the message and a retry button. */
object ErrorViews {
    @JvmStatic fun errorWithRetry(text: String, onRetry: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        Column(modifier ?: Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text)
            TextButton(onClick = onRetry) { Text(stringResource(R.string.plans_retry)) }
        }
}
