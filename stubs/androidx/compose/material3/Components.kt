// Stand-in for androidx.compose.material3's components (Material 3): Text, Button and its kinds,
// IconButton, Icon, Surface, Card, Checkbox, Switch, RadioButton, TextField, OutlinedTextField,
// progress indicators, dividers. Each emits nodes that the stand-in renderer shows as Views: a button
// is a clickable node (an android Button when its content is text), a text field an EditText whose
// hint is its label/placeholder.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.emitImage
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.emitText
import androidx.compose.foundation.text.emitTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// ---- Text ----

/** The style a Text shows: the explicit values over [style], the colour falling back to LocalContentColor. */
@Composable
fun resolveTextStyle(
    color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: TextUnit, style: TextStyle,
): TextStyle {
    val c = if (color.isSpecified) color else if (style.color.isSpecified) style.color else LocalContentColor.current
    return style.merge(TextStyle(c, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, Color.Unspecified, textDecoration, textAlign, lineHeight))
}

/**
 * overflow, softWrap, minLines and onTextLayout are accepted but never passed to emitText, unlike
 * Material 3's Text, which honours them; only maxLines reaches the node.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = emitText(text, modifier, resolveTextStyle(color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, style), maxLines)

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, Any> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // Only the plain text is emitted, so the AnnotatedString's span styles and inlineContent are
    // dropped, unlike Material 3, which renders both.
    emitText(text.text, modifier, resolveTextStyle(color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, style), maxLines)
    // The text's layout, reported once per text after the node is in place.
    val layout = androidx.compose.runtime.remember(text) { TextLayoutResult(text) }
    // The result handed to onTextLayout is built from the text alone, not from a measured layout
    // as in Material 3.
    androidx.compose.runtime.SideEffect { onTextLayout(layout) }
}

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.merge(value), content = content)

// ---- Buttons ----

class ButtonColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color) {
    fun containerColor(enabled: Boolean) = if (enabled) containerColor else disabledContainerColor
    fun contentColor(enabled: Boolean) = if (enabled) contentColor else disabledContentColor
    fun copy(containerColor: Color = this.containerColor, contentColor: Color = this.contentColor,
             disabledContainerColor: Color = this.disabledContainerColor, disabledContentColor: Color = this.disabledContentColor) =
        ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

class ButtonElevation

object ButtonDefaults {
    val ContentPadding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)
    val TextButtonContentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)
    val MinHeight = 40.dp
    val shape: Shape @Composable get() = CircleShape
    @Composable fun buttonColors(
        containerColor: Color = MaterialTheme.colorScheme.primary, contentColor: Color = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    @Composable fun outlinedButtonColors(
        containerColor: Color = Color.Transparent, contentColor: Color = MaterialTheme.colorScheme.primary,
        disabledContainerColor: Color = Color.Transparent, disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    @Composable fun textButtonColors(
        containerColor: Color = Color.Transparent, contentColor: Color = MaterialTheme.colorScheme.primary,
        disabledContainerColor: Color = Color.Transparent, disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    @Composable fun filledTonalButtonColors(
        containerColor: Color = MaterialTheme.colorScheme.secondaryContainer, contentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
        disabledContainerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    /**
     * Every elevation argument is ignored and the empty result never reaches ButtonNode, whereas
     * Material 3 applies these elevations to the button's surface.
     */
    @Composable fun buttonElevation(defaultElevation: Dp = 0.dp, pressedElevation: Dp = 0.dp, disabledElevation: Dp = 0.dp) = ButtonElevation()
    /**
     * Always 1 dp gray whatever enabled is, unlike Material 3, which uses the scheme's outline
     * colour, or onSurface at 12% alpha when disabled.
     */
    fun outlinedButtonBorder(enabled: Boolean = true): BorderStroke = BorderStroke(1.dp, Color.Gray)
}

private const val BUTTON_KEY = 1300

/** A button: a clickable row with its content in the content colour. */
@Composable
fun ButtonNode(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: ButtonColors, border: BorderStroke?,
    contentPadding: PaddingValues, content: RowScope.() -> Unit,
) {
    val container = colors.containerColor(enabled)
    var m = modifier.clickable(enabled = enabled, role = Role.Button, onClick = onClick)
    // The container is painted without any shape, since shape never reaches ButtonNode, so buttons
    // here are not rounded as Material 3 clips them.
    if (container.isSpecified && container != Color.Transparent) m = m.background(container)
    if (border != null) m = m.border(border)
    // No minimum size is applied, unlike Material 3's Button, which stays at least MinHeight (40
    // dp) tall.
    m = m.padding(contentPadding)
    emitNode(BUTTON_KEY, NodeKind.Layout, {
        it.modifier = m
        it.measurePolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
        it.isButton = true
        it.enabled = enabled
    }) {
        // Only the content colour is provided; Material 3 buttons also set LocalTextStyle to the
        // theme's labelLarge.
        CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled)) { RowScopeInstance.content() }
    }
}

@Composable
fun Button(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(), elevation: ButtonElevation? = null, border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode(onClick, modifier, enabled, colors, border, contentPadding, content)

/**
 * Defaults to filledTonalButtonColors, unlike Material 3's ElevatedButton, which uses
 * elevatedButtonColors (surfaceContainerLow container, primary content).
 */
@Composable
fun ElevatedButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.filledTonalButtonColors(), elevation: ButtonElevation? = null, border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode(onClick, modifier, enabled, colors, border, contentPadding, content)

@Composable
fun FilledTonalButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.filledTonalButtonColors(), elevation: ButtonElevation? = null, border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode(onClick, modifier, enabled, colors, border, contentPadding, content)

@Composable
fun OutlinedButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(), elevation: ButtonElevation? = null,
    border: BorderStroke? = ButtonDefaults.outlinedButtonBorder(enabled),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode(onClick, modifier, enabled, colors, border, contentPadding, content)

@Composable
fun TextButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.textButtonColors(), elevation: ButtonElevation? = null, border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding, interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode(onClick, modifier, enabled, colors, border, contentPadding, content)

class IconButtonColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color)

object IconButtonDefaults {
    @Composable fun iconButtonColors(
        containerColor: Color = Color.Transparent, contentColor: Color = LocalContentColor.current,
        disabledContainerColor: Color = Color.Transparent, disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
    ) = IconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

/**
 * Sized by 8 dp of padding round its content rather than Material 3's fixed 40 dp circular target.
 */
@Composable
fun IconButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(), interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = ButtonNode(onClick, modifier, enabled,
    ButtonColors(colors.containerColor, colors.contentColor, colors.disabledContainerColor, colors.disabledContentColor),
    null, PaddingValues(8.dp)) { content() }

/**
 * shape is ignored and 16 dp of padding sizes it, unlike Material 3's FloatingActionButton, a
 * rounded-corner container at least 56 dp square.
 */
@Composable
fun FloatingActionButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, shape: Shape = CircleShape,
    containerColor: Color = MaterialTheme.colorScheme.primaryContainer, contentColor: Color = contentColorFor(containerColor),
    elevation: Any? = null, interactionSource: MutableInteractionSource? = null, content: @Composable () -> Unit,
) = ButtonNode(onClick, modifier, true, ButtonColors(containerColor, contentColor, containerColor, contentColor), null, PaddingValues(16.dp)) { content() }

// ---- Icon ----

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    emitImage(contentDescription, modifier.size(24.dp), tint)

/**
 * None of the three Icon overloads passes its vector, painter or bitmap to emitImage, unlike
 * Material 3, which draws it; each also appends a fixed 24 dp size instead of defaulting to the
 * image's own size.
 */
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    emitImage(contentDescription, modifier.size(24.dp), tint)

@Composable
fun Icon(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    emitImage(contentDescription, modifier.size(24.dp), tint)

// ---- Surface and Card ----

@Composable
fun Surface(
    modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color), tonalElevation: Dp = 0.dp, shadowElevation: Dp = 0.dp, border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    // tonalElevation and shadowElevation are ignored: the colour is not tinted and no shadow is
    // drawn, unlike Material 3's Surface.
    var m = modifier.background(color, shape)
    if (border != null) m = m.border(border, shape)
    Box(m, propagateMinConstraints = true) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

@Composable
fun Surface(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface, contentColor: Color = contentColorFor(color), tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp, border: BorderStroke? = null, interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = Surface(modifier.clickable(enabled = enabled, onClick = onClick), shape, color, contentColor, tonalElevation, shadowElevation, border, content)

/**
 * selected is ignored, so no selection state or semantics is set, unlike Material 3, which marks
 * the surface selectable.
 */
@Composable
fun Surface(
    selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface, contentColor: Color = contentColorFor(color), tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp, border: BorderStroke? = null, interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = Surface(modifier.clickable(enabled = enabled, onClick = onClick), shape, color, contentColor, tonalElevation, shadowElevation, border, content)

class CardColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color)
class CardElevation

object CardDefaults {
    val shape: Shape @Composable get() = MaterialTheme.shapes.medium
    @Composable fun cardColors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest, contentColor: Color = contentColorFor(containerColor),
        disabledContainerColor: Color = containerColor, disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
    ) = CardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    @Composable fun elevatedCardColors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow, contentColor: Color = contentColorFor(containerColor),
    ) = CardColors(containerColor, contentColor, containerColor, contentColor)
    @Composable fun outlinedCardColors(
        containerColor: Color = MaterialTheme.colorScheme.surface, contentColor: Color = contentColorFor(containerColor),
    ) = CardColors(containerColor, contentColor, containerColor, contentColor)
    @Composable fun cardElevation(defaultElevation: Dp = 0.dp, pressedElevation: Dp = 0.dp) = CardElevation()
    @Composable fun elevatedCardElevation(defaultElevation: Dp = 1.dp) = CardElevation()
}

@Composable
fun Card(
    modifier: Modifier = Modifier, shape: Shape = CardDefaults.shape, colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(), border: BorderStroke? = null, content: @Composable ColumnScope.() -> Unit,
) {
    // elevation is ignored here, unlike Material 3, whose Card applies it to the card's surface.
    var m = modifier.background(colors.containerColor, shape)
    if (border != null) m = m.border(border, shape)
    Column(m) { CompositionLocalProvider(LocalContentColor provides colors.contentColor) { content() } }
}

@Composable
fun Card(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(), elevation: CardElevation = CardDefaults.cardElevation(), border: BorderStroke? = null,
    interactionSource: MutableInteractionSource? = null, content: @Composable ColumnScope.() -> Unit,
) = Card(modifier.clickable(enabled = enabled, onClick = onClick), shape, colors, elevation, border, content)

@Composable
fun ElevatedCard(
    modifier: Modifier = Modifier, shape: Shape = CardDefaults.shape, colors: CardColors = CardDefaults.elevatedCardColors(),
    elevation: CardElevation = CardDefaults.elevatedCardElevation(), content: @Composable ColumnScope.() -> Unit,
) = Card(modifier, shape, colors, elevation, null, content)

/**
 * The default border is 1 dp gray, unlike Material 3's OutlinedCard, which uses the scheme's
 * outlineVariant colour.
 */
@Composable
fun OutlinedCard(
    modifier: Modifier = Modifier, shape: Shape = CardDefaults.shape, colors: CardColors = CardDefaults.outlinedCardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(), border: BorderStroke = BorderStroke(1.dp, Color.Gray),
    content: @Composable ColumnScope.() -> Unit,
) = Card(modifier, shape, colors, elevation, border, content)

// ---- Checkbox, Switch, RadioButton ----

class CheckboxColors(val checkedColor: Color, val uncheckedColor: Color, val checkmarkColor: Color)
object CheckboxDefaults {
    @Composable fun colors(
        checkedColor: Color = MaterialTheme.colorScheme.primary, uncheckedColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        checkmarkColor: Color = MaterialTheme.colorScheme.onPrimary, disabledCheckedColor: Color = checkedColor,
        disabledUncheckedColor: Color = uncheckedColor, disabledIndeterminateColor: Color = checkedColor,
    ) = CheckboxColors(checkedColor, uncheckedColor, checkmarkColor)
}

class SwitchColors(val checkedThumbColor: Color, val checkedTrackColor: Color, val uncheckedThumbColor: Color, val uncheckedTrackColor: Color)
object SwitchDefaults {
    @Composable fun colors(
        checkedThumbColor: Color = MaterialTheme.colorScheme.onPrimary, checkedTrackColor: Color = MaterialTheme.colorScheme.primary,
        checkedBorderColor: Color = Color.Transparent, checkedIconColor: Color = checkedTrackColor,
        uncheckedThumbColor: Color = MaterialTheme.colorScheme.outline, uncheckedTrackColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
        uncheckedBorderColor: Color = MaterialTheme.colorScheme.outline,
    ) = SwitchColors(checkedThumbColor, checkedTrackColor, uncheckedThumbColor, uncheckedTrackColor)
}

class RadioButtonColors(val selectedColor: Color, val unselectedColor: Color, val disabledSelectedColor: Color, val disabledUnselectedColor: Color)
object RadioButtonDefaults {
    @Composable fun colors(
        selectedColor: Color = MaterialTheme.colorScheme.primary, unselectedColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledSelectedColor: Color = selectedColor.copy(alpha = 0.38f), disabledUnselectedColor: Color = unselectedColor.copy(alpha = 0.38f),
    ) = RadioButtonColors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor)
}

private const val CHECK_KEY = 1310

/**
 * In Checkbox, Switch and RadioButton, colors and interactionSource never reach the node, so
 * custom colours have no effect, unlike Material 3.
 */
@Composable
fun Checkbox(
    checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true,
    colors: CheckboxColors? = null, interactionSource: MutableInteractionSource? = null,
) = emitNode(CHECK_KEY, NodeKind.CheckBox, {
    it.modifier = modifier; it.checked = checked; it.onCheckedChange = onCheckedChange; it.enabled = enabled
}) {}

/**
 * thumbContent is never shown, unlike Material 3's Switch, which draws it inside the thumb.
 */
@Composable
fun Switch(
    checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true, colors: SwitchColors? = null, interactionSource: MutableInteractionSource? = null,
) = emitNode(CHECK_KEY + 1, NodeKind.Switch, {
    it.modifier = modifier; it.checked = checked; it.onCheckedChange = onCheckedChange; it.enabled = enabled
}) {}

@Composable
fun RadioButton(
    selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true,
    colors: RadioButtonColors? = null, interactionSource: MutableInteractionSource? = null,
) = emitNode(CHECK_KEY + 2, NodeKind.RadioButton, {
    it.modifier = modifier; it.checked = selected; it.onCheckedChange = onClick?.let { c -> { _: Boolean -> c() } }; it.enabled = enabled
}) {}

// ---- Text fields ----

class TextFieldColors(val focusedContainerColor: Color, val unfocusedContainerColor: Color, val focusedTextColor: Color)

object TextFieldDefaults {
    val shape: Shape @Composable get() = MaterialTheme.shapes.extraSmall
    @Composable fun colors(
        focusedTextColor: Color = MaterialTheme.colorScheme.onSurface, unfocusedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        disabledTextColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f), errorTextColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
        unfocusedContainerColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
        disabledContainerColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest, errorContainerColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
        cursorColor: Color = MaterialTheme.colorScheme.primary, errorCursorColor: Color = MaterialTheme.colorScheme.error,
        focusedIndicatorColor: Color = MaterialTheme.colorScheme.primary, unfocusedIndicatorColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledIndicatorColor: Color = Color.Transparent, errorIndicatorColor: Color = MaterialTheme.colorScheme.error,
        focusedLeadingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant, unfocusedLeadingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        focusedTrailingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant, unfocusedTrailingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        focusedLabelColor: Color = MaterialTheme.colorScheme.primary, unfocusedLabelColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        focusedPlaceholderColor: Color = MaterialTheme.colorScheme.onSurfaceVariant, unfocusedPlaceholderColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) = TextFieldColors(focusedContainerColor, unfocusedContainerColor, focusedTextColor)
}

object OutlinedTextFieldDefaults {
    val shape: Shape @Composable get() = MaterialTheme.shapes.extraSmall
    @Composable fun colors(
        focusedTextColor: Color = MaterialTheme.colorScheme.onSurface, unfocusedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = Color.Transparent, unfocusedContainerColor: Color = Color.Transparent,
        disabledContainerColor: Color = Color.Transparent, errorContainerColor: Color = Color.Transparent,
        cursorColor: Color = MaterialTheme.colorScheme.primary, focusedBorderColor: Color = MaterialTheme.colorScheme.primary,
        unfocusedBorderColor: Color = MaterialTheme.colorScheme.outline, disabledBorderColor: Color = MaterialTheme.colorScheme.outline,
        errorBorderColor: Color = MaterialTheme.colorScheme.error, focusedLabelColor: Color = MaterialTheme.colorScheme.primary,
        unfocusedLabelColor: Color = MaterialTheme.colorScheme.onSurfaceVariant, focusedPlaceholderColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        unfocusedPlaceholderColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) = TextFieldColors(focusedContainerColor, unfocusedContainerColor, focusedTextColor)
}

/** A Material text field: leading icon, the field (its label and placeholder as the hint), trailing icon, then the supporting text. */
@Composable
fun MaterialTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle,
    label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?, prefix: (@Composable () -> Unit)?, suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?, isError: Boolean, visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions, singleLine: Boolean, interactionSource: MutableInteractionSource?, container: Color,
) {
    Column(modifier) {
        emitTextField(value, onValueChange, Modifier.background(container), enabled, readOnly, textStyle, keyboardOptions, singleLine,
            visualTransformation, interactionSource) { inner ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                leadingIcon?.invoke()
                prefix?.invoke()
                Box(Modifier.weight(1f)) {
                    label?.invoke()
                    if (value.isEmpty()) placeholder?.invoke()
                    inner()
                }
                suffix?.invoke()
                trailingIcon?.invoke()
            }
        }
        if (supportingText != null) {
            CompositionLocalProvider(
                LocalContentColor provides if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                content = supportingText,
            )
        }
    }
}

/**
 * shape, keyboardActions, maxLines and minLines are dropped, and only the unfocused container
 * colour is used whatever the focus, unlike Material 3's TextField.
 */
@Composable
fun TextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current, label: (@Composable () -> Unit)? = null, placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null, trailingIcon: (@Composable () -> Unit)? = null, prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null, supportingText: (@Composable () -> Unit)? = null, isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None, keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default, singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE, minLines: Int = 1, interactionSource: MutableInteractionSource? = null,
    shape: Shape = TextFieldDefaults.shape, colors: TextFieldColors = TextFieldDefaults.colors(),
) = MaterialTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix,
    suffix, supportingText, isError, visualTransformation, keyboardOptions, singleLine, interactionSource, colors.unfocusedContainerColor)

/**
 * No outline border is drawn, unlike Material 3's OutlinedTextField, which strokes one in the
 * focused, unfocused or error border colour.
 */
@Composable
fun OutlinedTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current, label: (@Composable () -> Unit)? = null, placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null, trailingIcon: (@Composable () -> Unit)? = null, prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null, supportingText: (@Composable () -> Unit)? = null, isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None, keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default, singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE, minLines: Int = 1, interactionSource: MutableInteractionSource? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape, colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) = MaterialTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix,
    suffix, supportingText, isError, visualTransformation, keyboardOptions, singleLine, interactionSource, colors.unfocusedContainerColor)

// ---- Progress and dividers ----

private const val PROGRESS_KEY = 1320

/**
 * color, strokeWidth, trackColor and strokeCap are ignored in all four indicators, unlike Material
 * 3, which draws with them.
 */
@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary, strokeWidth: Dp = 4.dp,
                              trackColor: Color = Color.Transparent, strokeCap: Any? = null) =
    emitNode(PROGRESS_KEY, NodeKind.Progress, { it.modifier = modifier; it.progress = null }) {}

/**
 * In both determinate indicators, progress() is read during composition and passed on uncoerced,
 * unlike Material 3, which reads it when drawing and clamps it into 0 to 1.
 */
@Composable
fun CircularProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary,
                              strokeWidth: Dp = 4.dp, trackColor: Color = Color.Transparent, strokeCap: Any? = null) =
    emitNode(PROGRESS_KEY, NodeKind.Progress, { it.modifier = modifier; it.progress = progress() }) {}

@Composable
fun LinearProgressIndicator(modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary,
                            trackColor: Color = MaterialTheme.colorScheme.surfaceVariant, strokeCap: Any? = null) =
    emitNode(PROGRESS_KEY, NodeKind.Progress, { it.modifier = modifier; it.progress = null }) {}

@Composable
fun LinearProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary,
                            trackColor: Color = MaterialTheme.colorScheme.surfaceVariant, strokeCap: Any? = null, gapSize: Dp = 0.dp,
                            drawStopIndicator: Any? = null) =
    emitNode(PROGRESS_KEY, NodeKind.Progress, { it.modifier = modifier; it.progress = progress() }) {}

private const val DIVIDER_KEY = 1330

@Composable
fun HorizontalDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = MaterialTheme.colorScheme.outlineVariant) =
    emitNode(DIVIDER_KEY, NodeKind.Divider, {
        it.modifier = modifier.then(androidx.compose.foundation.layout.SizeElement(minHeight = thickness.value, maxHeight = thickness.value))
        it.textColor = if (color.isSpecified) color.toArgbInt() else null
    }) {}

@Composable
fun VerticalDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = MaterialTheme.colorScheme.outlineVariant) =
    emitNode(DIVIDER_KEY + 1, NodeKind.Divider, {
        // color is ignored, unlike HorizontalDivider above and Material 3's VerticalDivider, which
        // draw in it.
        it.modifier = modifier.then(androidx.compose.foundation.layout.SizeElement(minWidth = thickness.value, maxWidth = thickness.value))
    }) {}

@Composable
fun Divider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = MaterialTheme.colorScheme.outlineVariant) =
    HorizontalDivider(modifier, thickness, color)

/**
 * Takes the top 32 bits of the packed value, which equal the ARGB int only for sRGB colours;
 * Compose's toArgb converts other colour spaces first.
 */
private fun Color.toArgbInt(): Int = (value shr 32).toInt()
