// Compose foundation's text field as the app's code names them (package J): e0_2 = KeyboardOptions
// (compiled: capitalization, keyboard type and IME action as their packed values, a default mask),
// n_2.a = BasicTextField(String, ...) in compiled form.
package J

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.emitTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

typealias e0_2 = KeyboardOptions

/** KeyboardOptions(keyboardType, imeAction, mask) as compiled code builds it (a value of -1 or a default bit: not given). */
fun e0_2(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    KeyboardCapitalization.None, true,
    if (mask and 4 != 0 && keyboardType <= 0) KeyboardType.Text else KeyboardType(keyboardType),
    if (mask and 8 != 0 && imeAction <= 0) ImeAction.Default else ImeAction(imeAction),
)

object n_2 {
    /** BasicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, composer, changed). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        value: String, onValueChange: (String) -> Any?, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        keyboardOptions: KeyboardOptions?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: Any?, interactionSource: MutableInteractionSource?, cursorBrush: Any?,
        decorationBox: Any?, composer: Composer, changed: Int,
    ) {
        val decoration: ((() -> Unit) -> Unit)? = when (decorationBox) {
            null -> null
            is ComposableLambdaImpl -> { inner -> decorationBox.invoke({ _: Any?, _: Any? -> inner(); Unit }, composer, 0) }
            is Function3<*, *, *, *> -> { inner -> (decorationBox as Function3<Any?, Any?, Any?, Any?>).invoke({ _: Any?, _: Any? -> inner(); Unit }, composer, 0) }
            else -> decorationBox as (() -> Unit) -> Unit
        }
        emitTextField(value, { onValueChange(it) }, modifier ?: Modifier, enabled, readOnly, textStyle ?: TextStyle.Default,
            keyboardOptions ?: KeyboardOptions.Default, singleLine, visualTransformation ?: VisualTransformation.None, interactionSource, decoration)
    }
}
