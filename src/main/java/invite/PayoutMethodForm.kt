/*
 * Places the method choice and account field straight into the caller's layout, with no container
 * of its own. The chosen method and the account are written only into the caller's MutableStates.
 */
package invite

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.FocusManager
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R

/**
 * The withdrawal sheet's form: the methods as a choice (a spinner while they load, a retry when they could not
 * be loaded) and the account field.
 */
@Composable
fun PayoutMethodForm(
    methods: List<String>, isLoading: Boolean, isError: Boolean, onRetryMethods: () -> Unit, focusManager: FocusManager,
    selectedMethod: MutableState<String>, account: MutableState<String>,
) {
    Text(stringResource(R.string.invite_withdraw_method))
    // Loading wins over error, so the retry shows only after loading ends. With neither flag set,
    // an empty list shows no choice.
    when {
        isLoading -> CircularProgressIndicator()
        isError -> TextButton(onClick = onRetryMethods) { Text(stringResource(R.string.plans_retry)) }
        else -> methods.forEach { method ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A method counts as selected by string equality. Choosing one also clears focus,
                // taking it off the account field.
                RadioButton(selected = selectedMethod.value == method, onClick = { selectedMethod.value = method; focusManager.clearFocus() })
                Text(method)
            }
        }
    }
    // The account field stays editable whatever state the methods are in.
    OutlinedTextField(
        value = account.value,
        onValueChange = { account.value = it },
        label = { Text(stringResource(R.string.invite_withdraw_account)) },
        placeholder = { Text(stringResource(R.string.invite_withdraw_account_hint)) },
    )
}
