// Stand-in for androidx.compose.ui.node.LayoutNode / ComposeUiNode (Compose UI): the node that a
// composable emits. A node keeps what it shows (kind, measure policy, modifier, text, field value ...);
// after each composition the stand-in renderer (ViewRenderer) turns the node tree into plain Android
// Views. ComposeUiNode.Companion holds the node constructor and setters that compiled code applies
// (letter names in the app's code, G0.i_2: b, f, e, g, d).
package androidx.compose.ui.node

import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.EmptyMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier

enum class NodeKind { Layout, Text, TextField, Image, Spacer, Divider, CheckBox, Switch, RadioButton, Progress }

interface ComposeUiNode {
    var measurePolicy: MeasurePolicy
    var modifier: Modifier
    var compositionLocalMap: CompositionLocalMap
    var compositeKeyHash: Int

    companion object {
        @JvmField val Constructor: () -> ComposeUiNode = { LayoutNode() }
        @JvmField val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = { measurePolicy = it }
        @JvmField val SetModifier: ComposeUiNode.(Modifier) -> Unit = { modifier = it }
        @JvmField val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit = { compositionLocalMap = it }
        @JvmField val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = { compositeKeyHash = it }

        // The letter names in the app's code (G0.i_2).
        @JvmField val b: () -> ComposeUiNode = Constructor
        @JvmField val f: ComposeUiNode.(MeasurePolicy) -> Unit = SetMeasurePolicy
        @JvmField val e: ComposeUiNode.(CompositionLocalMap) -> Unit = SetResolvedCompositionLocals
        @JvmField val g: ComposeUiNode.(Int) -> Unit = SetCompositeKeyHash
        @JvmField val d: ComposeUiNode.(Modifier) -> Unit = SetModifier
    }
}

class LayoutNode(var kind: NodeKind = NodeKind.Layout) : ComposeUiNode {
    override var measurePolicy: MeasurePolicy = EmptyMeasurePolicy
    override var modifier: Modifier = Modifier
    override var compositionLocalMap: CompositionLocalMap = CompositionLocalMap.Empty
    override var compositeKeyHash: Int = 0

    /** Text shown (Text) or value (TextField). */
    var text: CharSequence = ""
    /** ARGB colour of the text, or null for the platform default. */
    var textColor: Int? = null
    /** Font size in sp, 0 for the default. */
    var fontSize: Float = 0f
    var fontWeight: Int = 400
    var italic: Boolean = false
    var maxLines: Int = Int.MAX_VALUE
    /** android.view.Gravity of the text, 0 for the default. */
    var textGravity: Int = 0
    /** Text field: label or placeholder shown as the hint (also gathered from its decoration's texts). */
    var hint: String? = null
    var onValueChange: ((String) -> Unit)? = null
    var password: Boolean = false
    var singleLine: Boolean = false
    /** android.text.InputType class/variation of a text field. */
    var inputType: Int = android.text.InputType.TYPE_CLASS_TEXT
    var enabled: Boolean = true
    var readOnly: Boolean = false
    var interactionSource: MutableInteractionSource? = null
    /** CheckBox / Switch / RadioButton. */
    var checked: Boolean = false
    var onCheckedChange: ((Boolean) -> Unit)? = null
    /** Image / Icon. */
    var contentDescription: String? = null
    /** Progress from 0 to 1, or null when indeterminate. */
    var progress: Float? = null
    /** A dialog or bottom sheet: shown on top of the screen, [onDismiss] on a tap outside its content. */
    var overlay: Boolean = false
    var onDismiss: (() -> Unit)? = null
    /** A Button: shown as an android Button when its content is only text. */
    var isButton: Boolean = false
    /**
     * The decoration of a text field (BasicTextField decorationBox, TextField): its texts (label,
     * placeholder) are not shown as views but become the hint of the field inside.
     */
    var fieldDecoration: Boolean = false
    /** A lazy list: scrolls vertically (true) or horizontally (false). */
    var scroll: Boolean? = null

    /** The child nodes found in the last composition. */
    val children = ArrayList<LayoutNode>()
    internal var view: View? = null
    internal var viewType: Int = -1
    internal var lastHint: String? = null

    /** The modifier with its composed elements expanded. */
    internal val resolvedModifier: Modifier get() = materializeModifier(modifier)

    override fun toString() = "LayoutNode($kind${if (text.isNotEmpty()) ", \"$text\"" else ""})"
}

/**
 * Emits a node of [kind] at this call site (source-level composables): [update] sets what it shows
 * on every composition, [content] emits its children.
 */
fun emitNode(key: Int, kind: NodeKind, update: (LayoutNode) -> Unit, content: () -> Unit) {
    val c = currentComposer
    c.startReplaceGroup(key)
    c.startReusableNode()
    val existing = c.currentNode() as? LayoutNode
    if (c.inserting || existing == null || existing.kind != kind) c.createNode { LayoutNode(kind) } else c.useNode()
    val node = c.currentNode() as LayoutNode
    update(node)
    content()
    c.endNode()
    c.endReplaceGroup()
}

private const val LAYOUT_KEY = 1000

/** A layout node with a measure policy and children (Box, Row, Column, Layout ...). */
@Composable
fun emitLayoutNode(modifier: Modifier, measurePolicy: MeasurePolicy, content: () -> Unit) =
    emitNode(LAYOUT_KEY, NodeKind.Layout, { it.modifier = modifier; it.measurePolicy = measurePolicy }, content)
