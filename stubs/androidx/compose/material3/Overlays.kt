// Stand-in for androidx.compose.material3's overlays and androidx.compose.ui.window.Dialog (Material 3,
// Compose UI): Dialog, AlertDialog, ModalBottomSheet with its SheetState, DropdownMenu. Each is an
// overlay node that the stand-in renderer shows as a layer on top of the screen in the same View tree;
// back and a tap outside the content call onDismissRequest.
package androidx.compose.material3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

private const val OVERLAY_KEY = 1400

/** An overlay node: shown on top of the screen, its content placed by [alignment]. */
@Composable
fun Overlay(onDismissRequest: () -> Unit, alignment: Alignment, dismissOnOutside: Boolean = true, content: @Composable () -> Unit) {
    BackHandler(onBack = onDismissRequest)
    emitNode(OVERLAY_KEY, NodeKind.Layout, {
        it.overlay = true
        it.onDismiss = if (dismissOnOutside) onDismissRequest else null
        it.measurePolicy = BoxMeasurePolicy(alignment, false)
    }, content)
}

object AlertDialogDefaults {
    val shape: Shape @Composable get() = MaterialTheme.shapes.extraLarge
    val containerColor: Color @Composable get() = MaterialTheme.colorScheme.surfaceContainerHigh
    val iconContentColor: Color @Composable get() = MaterialTheme.colorScheme.secondary
    val titleContentColor: Color @Composable get() = MaterialTheme.colorScheme.onSurface
    val textContentColor: Color @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant
    val TonalElevation: Dp = 6.dp
}

/**
 * Back always calls onDismissRequest here, because the overlay's BackHandler ignores
 * properties.dismissOnBackPress, which the Material 3 dialog honours; tonalElevation is also
 * ignored.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape = AlertDialogDefaults.shape,
    containerColor: Color = AlertDialogDefaults.containerColor,
    iconContentColor: Color = AlertDialogDefaults.iconContentColor,
    titleContentColor: Color = AlertDialogDefaults.titleContentColor,
    textContentColor: Color = AlertDialogDefaults.textContentColor,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(),
) = Overlay(onDismissRequest, Alignment.Center, properties.dismissOnClickOutside) {
    Column(modifier.background(containerColor, shape).padding(24.dp)) {
        if (icon != null) CompositionLocalProvider(LocalContentColor provides iconContentColor, content = icon)
        if (title != null) {
            CompositionLocalProvider(
                LocalContentColor provides titleContentColor,
                LocalTextStyle provides MaterialTheme.typography.headlineSmall,
                content = title,
            )
        }
        if (text != null) {
            CompositionLocalProvider(
                LocalContentColor provides textContentColor,
                LocalTextStyle provides MaterialTheme.typography.bodyMedium,
                content = text,
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            dismissButton?.invoke()
            confirmButton()
        }
    }
}

@Composable
fun BasicAlertDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
) = Overlay(onDismissRequest, Alignment.Center, properties.dismissOnClickOutside) {
    Column(modifier) { content() }
}

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

@Stable
class SheetState(val skipPartiallyExpanded: Boolean, initialValue: SheetValue = SheetValue.Hidden, val confirmValueChange: (SheetValue) -> Boolean = { true }) {
    var currentValue: SheetValue by mutableStateOf(initialValue)
        private set
    val targetValue: SheetValue get() = currentValue
    val isVisible: Boolean get() = currentValue != SheetValue.Hidden
    // Each of these methods sets the value at once and returns, unlike Material 3, whose sheet
    // methods animate and suspend until the motion ends, so in this stub targetValue never differs
    // from currentValue.
    suspend fun show() { currentValue = SheetValue.Expanded }
    suspend fun hide() { currentValue = SheetValue.Hidden }
    suspend fun expand() { currentValue = SheetValue.Expanded }
    suspend fun partialExpand() { currentValue = if (skipPartiallyExpanded) SheetValue.Expanded else SheetValue.PartiallyExpanded }
    internal fun open() { if (currentValue == SheetValue.Hidden) currentValue = SheetValue.Expanded }
}

@Composable
fun rememberModalBottomSheetState(skipPartiallyExpanded: Boolean = false, confirmValueChange: (SheetValue) -> Boolean = { true }): SheetState =
    remember { SheetState(skipPartiallyExpanded, SheetValue.Hidden, confirmValueChange) }

object BottomSheetDefaults {
    val ExpandedShape: Shape @Composable get() = MaterialTheme.shapes.extraLarge
    val ContainerColor: Color @Composable get() = MaterialTheme.colorScheme.surfaceContainerLow
    @Composable fun DragHandle() {}
}

@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = 640.dp,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = Color.Unspecified,
    dragHandle: (@Composable () -> Unit)? = null,
    contentWindowInsets: Any? = null,
    properties: Any? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sheet opens straight to Expanded on first composition, whereas Material 3 shows it
    // partially expanded unless skipPartiallyExpanded is set; sheetMaxWidth, scrimColor and
    // tonalElevation are ignored, and dragHandle defaults to null rather than the Material 3 drag
    // handle.
    sheetState.open()
    Overlay(onDismissRequest, Alignment.BottomCenter) {
        Column(modifier.fillMaxWidth().background(containerColor, shape).padding(bottom = 16.dp)) {
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                dragHandle?.invoke()
                content()
            }
        }
    }
}

@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: Any? = null,
    scrollState: Any? = null,
    properties: Any? = null,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: Any? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    if (!expanded) return
    // The menu is centred on the screen and offset is ignored, unlike Material 3, which places the
    // menu next to its anchor.
    Overlay(onDismissRequest, Alignment.Center) {
        Column(modifier.background(containerColor, shape)) { content() }
    }
}

@Composable
fun DropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: Any? = null,
    contentPadding: Any? = null,
    interactionSource: Any? = null,
) = Row(modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically) {
    leadingIcon?.invoke()
    text()
    trailingIcon?.invoke()
}
