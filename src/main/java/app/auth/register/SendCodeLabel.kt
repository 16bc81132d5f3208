/*
 * Row-scoped content lambda, for example for a Button's content slot, that shows the localized
 * send-code text.
 */
package app.auth.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R

val SendCodeLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.send_code))
}
