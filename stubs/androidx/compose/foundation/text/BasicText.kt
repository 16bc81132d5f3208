// Stand-in for androidx.compose.foundation.text (Compose foundation): BasicText and BasicTextField
// (a text node, a text-field node shown as an EditText: typing calls onValueChange, the field shows
// the value it is given), KeyboardOptions, KeyboardActions.
package androidx.compose.foundation.text

import android.text.InputType
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.isSpecified

class KeyboardOptions(
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Default,
) {
    fun copy(keyboardType: KeyboardType = this.keyboardType, imeAction: ImeAction = this.imeAction) =
        KeyboardOptions(capitalization, autoCorrect, keyboardType, imeAction)
    companion object {
        val Default = KeyboardOptions()
    }
}

class KeyboardActionScope

class KeyboardActions(
    val onDone: (KeyboardActionScope.() -> Unit)? = null,
    val onGo: (KeyboardActionScope.() -> Unit)? = null,
    val onNext: (KeyboardActionScope.() -> Unit)? = null,
    val onPrevious: (KeyboardActionScope.() -> Unit)? = null,
    val onSearch: (KeyboardActionScope.() -> Unit)? = null,
    val onSend: (KeyboardActionScope.() -> Unit)? = null,
) {
    companion object {
        val Default = KeyboardActions()
    }
}

/** Sets a node's text appearance from a resolved style. */
fun LayoutNode.applyTextStyle(style: TextStyle) {
    textColor = if (style.color.isSpecified) style.color.toArgb() else null
    fontSize = if (style.fontSize.isSpecified) style.fontSize.value else 0f
    fontWeight = style.fontWeight?.weight ?: 400
    italic = style.fontStyle?.value == 1
    textGravity = when (style.textAlign) {
        TextAlign.Center -> android.view.Gravity.CENTER_HORIZONTAL
        TextAlign.End, TextAlign.Right -> android.view.Gravity.END
        TextAlign.Start, TextAlign.Left -> android.view.Gravity.START
        else -> 0
    }
}

private const val TEXT_KEY = 1100
private const val FIELD_KEY = 1101
private const val DECOR_KEY = 1102

/** A text node. */
fun emitText(text: CharSequence, modifier: Modifier, style: TextStyle, maxLines: Int) =
    emitNode(TEXT_KEY, NodeKind.Text, {
        it.modifier = modifier
        it.text = text
        it.applyTextStyle(style)
        it.maxLines = maxLines
    }) {}

/**
 * The onTextLayout, overflow, softWrap and minLines arguments are not used, so onTextLayout is
 * never called. Compose calls it after each text layout and applies the others.
 */
@Composable
fun BasicText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: Any? = null,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) = emitText(text, modifier, style, maxLines)

@Composable
fun BasicText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: Any? = null,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) = emitText(text.text, modifier, style, maxLines)

/** The android input type for keyboard options. */
fun inputTypeOf(options: KeyboardOptions): Int = when (options.keyboardType) {
    KeyboardType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    KeyboardType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    KeyboardType.Number -> InputType.TYPE_CLASS_NUMBER
    KeyboardType.NumberPassword -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    KeyboardType.Decimal -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    KeyboardType.Phone -> InputType.TYPE_CLASS_PHONE
    KeyboardType.Uri -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
    else -> InputType.TYPE_CLASS_TEXT
}

/**
 * The text-field node (an EditText). When [decoration] is given, it is composed around the field in a
 * decoration node; its texts become the field's hint, and innerTextField emits the field itself.
 */
fun emitTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    style: TextStyle,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource?,
    decoration: ((innerTextField: () -> Unit) -> Unit)?,
) {
    val field = {
        emitNode(FIELD_KEY, NodeKind.TextField, {
            it.modifier = if (decoration == null) modifier else Modifier
            it.text = value
            it.onValueChange = onValueChange
            it.enabled = enabled
            it.readOnly = readOnly
            it.applyTextStyle(style)
            it.inputType = inputTypeOf(keyboardOptions)
            it.password = visualTransformation is PasswordVisualTransformation
            it.singleLine = singleLine
            it.interactionSource = interactionSource
        }) {}
    }
    if (decoration == null) {
        field()
    } else {
        emitNode(DECOR_KEY, NodeKind.Layout, {
            it.modifier = modifier
            it.fieldDecoration = true
        }) { decoration(field) }
    }
}

/**
 * keyboardActions, maxLines, minLines, onTextLayout and cursorBrush are dropped here. No IME
 * action handler such as onDone ever runs, unlike Compose. A visual transformation is only checked
 * for being a password one; any other transformation is not applied.
 */
@Composable
fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush? = null,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
) = emitTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, singleLine,
    visualTransformation, interactionSource, decorationBox)

/**
 * The value passed to onValueChange is built from the typed text alone. The selection and
 * composition of the incoming value are not carried over, whereas Compose reports the field's
 * current selection.
 */
@Composable
fun BasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush? = null,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
) = emitTextField(value.text, { onValueChange(TextFieldValue(it)) }, modifier, enabled, readOnly, textStyle, keyboardOptions,
    singleLine, visualTransformation, interactionSource, decorationBox)
