package app.settings2

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import functions.Callback
import functions.ComposableNoArgAction
import com.cyravex.app.R

/**
 * The change-password form with an explicit composer (ScreenActionCallback kind 2): the current, new and repeated
 * passwords, each edit handed to its action; the button sends ([onSubmit]) when all are filled and the new
 * one is repeated alike, otherwise [onInvalid] warns.
 */
fun FormSection(
    state: FormState, onFirst: ComposableNoArgAction, onSecond: ComposableNoArgAction, onThird: ComposableNoArgAction,
    onSubmit: Callback, onInvalid: Callback, composer: Composer, changed: Int,
) {
    val form = state.form
    Column(Modifier.fillMaxWidth()) {
        OutlinedTextField(form.firstField, { onFirst.accept(it) }, label = { Text(stringResource(R.string.settings_old_password)) })
        OutlinedTextField(form.secondField, { onSecond.accept(it) }, label = { Text(stringResource(R.string.settings_new_password)) })
        OutlinedTextField(form.thirdField, { onThird.accept(it) }, label = { Text(stringResource(R.string.settings_confirm_password)) })
        Button(onClick = {
            val valid = form.firstField.isNotBlank() && form.secondField.isNotBlank() && form.secondField == form.thirdField
            if (valid) onSubmit.invoke() else onInvalid.invoke()
        }, enabled = !state.isSubmitting, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.settings_change_password))
        }
    }
}
