/*
 * Composable button label in a row scope, showing the send-code string.
 */
package forgotpassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R

object TextButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        // stringResource resolves the text for the current configuration.
        androidx.compose.material3.Text(text = stringResource(R.string.send_code))
    }
}
