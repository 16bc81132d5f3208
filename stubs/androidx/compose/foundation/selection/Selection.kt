// Stand-in for androidx.compose.foundation.selection (Compose foundation): toggleable and selectable
// as click modifiers (performClick on the View toggles / selects).
package androidx.compose.foundation.selection

import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** The toggle / selection state of a clickable node (shown as the View's selected/activated state). */
data class SelectionStateElement(val selected: Boolean) : Modifier.Element

fun Modifier.toggleable(value: Boolean, enabled: Boolean = true, role: Role? = null, onValueChange: (Boolean) -> Unit): Modifier =
    this.then(SelectionStateElement(value)).then(ClickableElement(enabled, null, role, ToggleClick(value, onValueChange)))

fun Modifier.toggleable(
    value: Boolean,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    onValueChange: (Boolean) -> Unit,
): Modifier = toggleable(value, enabled, role, onValueChange)

fun Modifier.selectable(selected: Boolean, enabled: Boolean = true, role: Role? = null, onClick: () -> Unit): Modifier =
    this.then(SelectionStateElement(selected)).then(ClickableElement(enabled, null, role, onClick))

fun Modifier.selectable(
    selected: Boolean,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = selectable(selected, enabled, role, onClick)

fun Modifier.selectableGroup(): Modifier = this

/** The click of a toggleable: onValueChange(!value); equal when value and handler are, so the View keeps its binding. */
private class ToggleClick(val value: Boolean, val onValueChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onValueChange(!value)
    override fun equals(other: Any?) = other is ToggleClick && value == other.value && onValueChange === other.onValueChange
    override fun hashCode() = System.identityHashCode(onValueChange) * 31 + value.hashCode()
}
