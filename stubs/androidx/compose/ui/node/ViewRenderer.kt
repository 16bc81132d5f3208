// Part of the Compose UI stand-in (no real Compose UI can run here): turns the node tree of a
// composition into plain Android Views inside a host ViewGroup (ComposeView). Text -> TextView,
// text field -> EditText, clickable node whose content is only text -> Button, other clickable
// node -> clickable layout, Row/Column -> LinearLayout, Box -> FrameLayout, scrollable column or
// lazy list -> ScrollView, image/icon -> plain View (contentDescription kept), dialog/sheet -> a
// layer on top of the screen. Views are kept per node, so an EditText keeps focus and selection.
package androidx.compose.ui.node

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.compose.foundation.BackgroundElement
import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.ScrollElement
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.layout.AlignElement
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.Direction
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingElement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeElement
import androidx.compose.foundation.selection.SelectionStateElement
import androidx.compose.runtime.SlotGroup
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaElement
import androidx.compose.ui.elements
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputElement
import androidx.compose.ui.semantics.SemanticsElement

/**
 * Turns a composition into ordinary Android widgets, whereas Compose UI measures and draws its
 * LayoutNodes itself. render collects the top-level nodes and then the overlays from the slot
 * groups, builds or reuses each node's View through view, reorders the host's children in place
 * with sync, and then sets layout params. view recurses into container nodes in the same way. Each
 * View is cached on its node together with its widget type, so a node gets a new View only when
 * that type changes.
 */
object ViewRenderer {
    private const val T_TEXT = 0
    private const val T_FIELD = 1
    private const val T_IMAGE = 2
    private const val T_CHECK = 3
    private const val T_SWITCH = 4
    private const val T_RADIO = 5
    private const val T_PROGRESS = 6
    private const val T_BUTTON = 7
    private const val T_FRAME = 8
    private const val T_ROW = 9
    private const val T_COLUMN = 10
    private const val T_VSCROLL = 11
    private const val T_HSCROLL = 12

    /** The nodes of a slot table: top-level nodes in order, then the overlays (dialogs, sheets). */
    fun collect(root: SlotGroup): List<LayoutNode> {
        val top = ArrayList<LayoutNode>()
        val overlays = ArrayList<LayoutNode>()
        collect(root, top, overlays)
        return top + overlays
    }

    private fun collect(group: SlotGroup, out: MutableList<LayoutNode>, overlays: MutableList<LayoutNode>) {
        for (child in group.children) {
            val node = child.node
            if (child.isNode && node is LayoutNode) {
                (if (node.overlay) overlays else out).add(node)
                node.children.clear()
                collect(child, node.children, overlays)
            } else {
                collect(child, out, overlays)
            }
        }
    }

    /** Brings [host]'s children up to date with the nodes of [root]. */
    fun render(host: ViewGroup, root: SlotGroup) {
        val nodes = collect(root)
        val views = nodes.map { view(host.context, it, null) }
        sync(host, views)
        for ((i, n) in nodes.withIndex()) {
            views[i].layoutParams = if (n.overlay) {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                params(host, n, host.context)
            }
        }
    }

    private fun sync(container: ViewGroup, views: List<View>) {
        for ((i, v) in views.withIndex()) {
            if (i < container.childCount && container.getChildAt(i) === v) continue
            (v.parent as? ViewGroup)?.removeView(v)
            container.addView(v, i)
        }
        while (container.childCount > views.size) container.removeViewAt(container.childCount - 1)
    }

    private fun px(context: Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** A clickable node whose content is only text (and icons) is shown as a Button with that text. */
    private fun buttonLabel(node: LayoutNode): String? {
        val clickable = node.isButton || node.resolvedModifier.any { it is ClickableElement }
        if (!clickable) return null
        val texts = ArrayList<String>()
        fun walk(n: LayoutNode): Boolean {
            for (c in n.children) {
                when (c.kind) {
                    NodeKind.Text -> texts.add(c.text.toString())
                    NodeKind.Image, NodeKind.Spacer -> {}
                    NodeKind.Layout -> if (c.resolvedModifier.any { it is ClickableElement } || c.overlay || !walk(c)) return false
                    else -> return false
                }
            }
            return true
        }
        return if (walk(node) && texts.isNotEmpty()) texts.joinToString(" ") else null
    }

    private fun typeOf(node: LayoutNode, label: String?): Int = when (node.kind) {
        NodeKind.Text -> T_TEXT
        NodeKind.TextField -> T_FIELD
        NodeKind.Image, NodeKind.Spacer, NodeKind.Divider -> T_IMAGE
        NodeKind.CheckBox -> T_CHECK
        NodeKind.Switch -> T_SWITCH
        NodeKind.RadioButton -> T_RADIO
        NodeKind.Progress -> T_PROGRESS
        NodeKind.Layout -> {
            val scroll = node.scroll ?: node.resolvedModifier.elements().filterIsInstance<ScrollElement>().firstOrNull()?.vertical
            when {
                label != null -> T_BUTTON
                scroll == true -> T_VSCROLL
                scroll == false -> T_HSCROLL
                node.measurePolicy is RowMeasurePolicy -> T_ROW
                node.measurePolicy is ColumnMeasurePolicy -> T_COLUMN
                else -> T_FRAME
            }
        }
    }

    private fun create(context: Context, type: Int, node: LayoutNode): View = when (type) {
        T_TEXT -> TextView(context)
        T_FIELD -> EditText(context).also { et ->
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val n = et.getTag(TAG_NODE) as? LayoutNode ?: return
                    val value = s?.toString() ?: ""
                    if (et.getTag(TAG_UPDATING) != true && value != n.text.toString()) n.onValueChange?.invoke(value)
                }
            })
            et.setOnFocusChangeListener { _, hasFocus ->
                val n = et.getTag(TAG_NODE) as? LayoutNode
                val source = n?.interactionSource
                if (source != null) {
                    if (hasFocus) {
                        val f = FocusInteraction.Focus()
                        et.setTag(TAG_FOCUS, f)
                        source.tryEmit(f)
                    } else {
                        (et.getTag(TAG_FOCUS) as? FocusInteraction.Focus)?.let { source.tryEmit(FocusInteraction.Unfocus(it)) }
                    }
                }
            }
        }
        T_IMAGE -> View(context)
        T_CHECK -> CheckBox(context)
        T_SWITCH -> Switch(context)
        T_RADIO -> RadioButton(context)
        T_PROGRESS -> ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also { it.max = 1000 }
        T_BUTTON -> Button(context)
        T_ROW -> LinearLayout(context).also { it.orientation = LinearLayout.HORIZONTAL }
        T_COLUMN -> LinearLayout(context).also { it.orientation = LinearLayout.VERTICAL }
        T_VSCROLL -> ScrollView(context).also {
            it.isFillViewport = true
            it.addView(LinearLayout(context).also { l -> l.orientation = LinearLayout.VERTICAL },
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        T_HSCROLL -> HorizontalScrollView(context).also {
            it.addView(LinearLayout(context).also { l -> l.orientation = LinearLayout.HORIZONTAL },
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        else -> FrameLayout(context)
    }

    private fun view(context: Context, node: LayoutNode, decoration: LayoutNode?): View {
        val label = if (node.kind == NodeKind.Layout) buttonLabel(node) else null
        val type = typeOf(node, label)
        var v = node.view
        if (v == null || node.viewType != type) {
            v = create(context, type, node)
            v.setTag(TAG_NODE, node)
            node.view = v
            node.viewType = type
        }
        bindCommon(context, v, node)
        when (type) {
            T_TEXT -> bindText(v as TextView, node)
            T_FIELD -> bindField(v as EditText, node, decoration)
            T_CHECK, T_SWITCH, T_RADIO -> bindCheck(v as android.widget.CompoundButton, node)
            T_PROGRESS -> {
                val p = v as ProgressBar
                p.progress = Math.round((node.progress ?: 0.5f).coerceIn(0f, 1f) * 1000)
            }
            T_BUTTON -> {
                val b = v as Button
                if (b.text.toString() != label) b.text = label
                b.isAllCaps = false
                firstText(node)?.let { t -> t.textColor?.let { b.setTextColor(it) } }
            }
            T_IMAGE -> {
                node.textColor?.let { v.setBackgroundColor(it) }
            }
        }
        val container: ViewGroup? = when (type) {
            T_ROW, T_COLUMN, T_FRAME -> v as ViewGroup
            T_VSCROLL, T_HSCROLL -> (v as ViewGroup).getChildAt(0) as ViewGroup
            else -> null
        }
        if (container != null) {
            val decor = if (node.fieldDecoration) node else decoration
            val shown = if (decor == null) node.children else node.children.filter { it.kind != NodeKind.Text }
            val childViews = shown.map { view(context, it, decor) }
            sync(container, childViews)
            val spacing = when (val p = node.measurePolicy) {
                is RowMeasurePolicy -> p.horizontalArrangement.spacing
                is ColumnMeasurePolicy -> p.verticalArrangement.spacing
                else -> 0f
            }
            for ((i, c) in shown.withIndex()) {
                val lp = params(container, c, context)
                if (i > 0 && spacing > 0f && lp is LinearLayout.LayoutParams) {
                    if (container is LinearLayout && container.orientation == LinearLayout.HORIZONTAL) lp.marginStart = px(context, spacing)
                    else lp.topMargin = px(context, spacing)
                }
                childViews[i].layoutParams = lp
            }
            if (container is LinearLayout) container.gravity = containerGravity(node)
            if (node.overlay && container is FrameLayout) {
                val centred = (node.measurePolicy as? BoxMeasurePolicy)?.alignment?.verticalBias == 0f
                for (c in childViews) {
                    val lp = c.layoutParams as FrameLayout.LayoutParams
                    lp.gravity = lp.gravity.takeIf { it != -1 && it != 0 } ?: Gravity.CENTER
                    if (centred) lp.setMargins(px(context, 24f), px(context, 24f), px(context, 24f), px(context, 24f))
                }
            }
        }
        return v
    }

    private fun firstDescription(node: LayoutNode): String? {
        for (c in node.children) {
            c.contentDescription?.let { return it }
            firstDescription(c)?.let { return it }
        }
        return null
    }

    private fun firstText(node: LayoutNode): LayoutNode? {
        for (c in node.children) {
            if (c.kind == NodeKind.Text) return c
            firstText(c)?.let { return it }
        }
        return null
    }

    /** The texts under [node], leaving out those inside clickable nodes. */
    private fun texts(node: LayoutNode, out: MutableList<String>) {
        for (c in node.children) {
            if (c.kind == NodeKind.Text) out.add(c.text.toString())
            else if (!c.resolvedModifier.any { it is ClickableElement }) texts(c, out)
        }
    }

    private fun bindCommon(context: Context, v: View, node: LayoutNode) {
        val elements = node.resolvedModifier.elements()
        val click = elements.lastOrNull { it is ClickableElement } as ClickableElement?
        if (click != null) {
            v.setOnClickListener { val e = currentClick(node); if (e != null && e.enabled) e.onClick() }
            if (click.onLongClick != null) v.setOnLongClickListener { currentClick(node)?.onLongClick?.invoke(); true }
            v.isEnabled = click.enabled
        } else if (elements.any { it is PointerInputElement }) {
            // No touch input reaches the stand-in: a tap (performClick) is one gesture at the View's centre.
            v.setOnClickListener {
                val e = node.resolvedModifier.elements().lastOrNull { it is PointerInputElement } as PointerInputElement?
                e?.tap(v.width / 2f, v.height / 2f, v.width, v.height, context.resources.displayMetrics.density)
            }
        } else if (node.overlay) {
            v.setOnClickListener { node.onDismiss?.invoke() }
        } else if (node.kind == NodeKind.Layout) {
            v.setOnClickListener(null)
            v.isClickable = false
            v.isEnabled = node.enabled
        }
        val selection = elements.lastOrNull { it is SelectionStateElement } as SelectionStateElement?
        v.isSelected = selection?.selected ?: false
        var padL = 0f; var padT = 0f; var padR = 0f; var padB = 0f
        var background: Int? = null
        var alpha = 1f
        var description: String? = node.contentDescription
        var minW = 0; var minH = 0
        // All padding modifiers are added into the View's own padding whatever their order, and
        // only the first specified background is drawn. In Compose, a padding placed before a
        // background lies outside it, and every background in the chain is drawn.
        for (e in elements) {
            when (e) {
                is PaddingElement -> { padL += e.start; padT += e.top; padR += e.end; padB += e.bottom }
                is BackgroundElement -> if (background == null && e.color.isSpecified) background = e.color.toArgb()
                is AlphaElement -> alpha *= e.alpha
                is SemanticsElement -> e.resolve().contentDescription?.let { description = it }
                is SizeElement -> {
                    // A size modifier whose minimum and maximum differ becomes only a View minimum
                    // here, and its maximum is never applied, whereas Compose limits the node to
                    // that maximum.
                    if (!e.minWidth.isNaN() && e.minWidth != e.maxWidth) minW = px(context, e.minWidth)
                    if (!e.minHeight.isNaN() && e.minHeight != e.maxHeight) minH = px(context, e.minHeight)
                }
            }
        }
        if (node.overlay && background == null) background = 0x66000000
        if (description == null && click != null && node.kind == NodeKind.Layout) description = firstDescription(node)
        if (padL + padT + padR + padB > 0f || v !is Button) {
            v.setPadding(px(context, padL), px(context, padT), px(context, padR), px(context, padB))
        }
        if (background != null) v.setBackgroundColor(background!!) else if (v is LinearLayout || v is FrameLayout || v is Button) v.background = null
        v.alpha = alpha
        v.contentDescription = description
        v.minimumWidth = minW
        v.minimumHeight = minH
    }

    private fun currentClick(node: LayoutNode): ClickableElement? =
        node.resolvedModifier.elements().lastOrNull { it is ClickableElement } as ClickableElement?

    private fun bindText(t: TextView, node: LayoutNode) {
        if (t.text.toString() != node.text.toString()) t.text = node.text
        node.textColor?.let { t.setTextColor(it) }
        if (node.fontSize > 0f) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, node.fontSize)
        // Only two weights are possible here: weights from 600 up give bold and all lighter ones
        // give normal, whereas Compose renders each FontWeight that the font provides.
        val style = (if (node.fontWeight >= 600) Typeface.BOLD else 0) or (if (node.italic) Typeface.ITALIC else 0)
        if (t.typeface?.style ?: 0 != style) t.setTypeface(null, style)
        if (t.maxLines != node.maxLines) {
            t.maxLines = node.maxLines
            t.ellipsize = if (node.maxLines != Int.MAX_VALUE) TextUtils.TruncateAt.END else null
        }
        if (node.textGravity != 0) t.gravity = node.textGravity
    }

    private fun bindField(et: EditText, node: LayoutNode, decoration: LayoutNode?) {
        val value = node.text.toString()
        if (et.text.toString() != value) {
            et.setTag(TAG_UPDATING, true)
            val hadFocus = et.hasFocus()
            et.setText(value)
            et.setSelection(value.length)
            if (hadFocus && !et.hasFocus()) et.requestFocus()
            et.setTag(TAG_UPDATING, false)
        }
        val decorTexts = ArrayList<String>()
        texts(decoration ?: node, decorTexts)
        val hint = node.hint ?: decorTexts.joinToString(" ").ifEmpty { null } ?: node.lastHint
        if (hint != null) node.lastHint = hint
        if (et.hint?.toString() != hint) et.hint = hint
        var type = node.inputType
        if (node.password) type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        if (et.inputType != type) et.inputType = type
        if (node.singleLine) et.maxLines = 1
        et.isEnabled = node.enabled
        et.isFocusable = !node.readOnly
        node.textColor?.let { et.setTextColor(it) }
        if (node.fontSize > 0f) et.setTextSize(TypedValue.COMPLEX_UNIT_SP, node.fontSize)
    }

    private fun bindCheck(b: android.widget.CompoundButton, node: LayoutNode) {
        if (b.isChecked != node.checked) b.isChecked = node.checked
        val onChange = node.onCheckedChange
        b.isEnabled = node.enabled
        if (onChange == null) {
            b.setOnClickListener(null)
            b.isClickable = false
            b.isFocusable = false
        } else {
            b.isClickable = true
            b.setOnClickListener {
                val n = b.getTag(TAG_NODE) as LayoutNode
                b.isChecked = n.checked
                n.onCheckedChange?.invoke(!n.checked)
            }
        }
    }

    private fun horizontalGravity(a: Any?): Int {
        val bias = when (a) {
            is Alignment.Horizontal -> a.bias
            is Alignment -> a.horizontalBias
            else -> return Gravity.START
        }
        return if (bias < 0f) Gravity.START else if (bias > 0f) Gravity.END else Gravity.CENTER_HORIZONTAL
    }

    private fun verticalGravity(a: Any?): Int {
        val bias = when (a) {
            is Alignment.Vertical -> a.bias
            is Alignment -> a.verticalBias
            else -> return Gravity.TOP
        }
        return if (bias < 0f) Gravity.TOP else if (bias > 0f) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
    }

    private fun mainAxisGravity(arrangement: Any?, horizontal: Boolean): Int {
        val placement = (arrangement as? Arrangement.Fixed)?.placement ?: Arrangement.Placement.Start
        return when (placement) {
            // SpaceBetween is laid out here like Start, and SpaceAround, SpaceEvenly and any other
            // placement like centre, whereas Compose spreads the children over the free space.
            Arrangement.Placement.Start, Arrangement.Placement.SpaceBetween -> if (horizontal) Gravity.START else Gravity.TOP
            Arrangement.Placement.End -> if (horizontal) Gravity.END else Gravity.BOTTOM
            else -> if (horizontal) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
        }
    }

    private fun containerGravity(node: LayoutNode): Int = when (val p = node.measurePolicy) {
        is RowMeasurePolicy -> mainAxisGravity(p.horizontalArrangement, true) or verticalGravity(p.verticalAlignment)
        is ColumnMeasurePolicy -> mainAxisGravity(p.verticalArrangement, false) or horizontalGravity(p.horizontalAlignment)
        else -> Gravity.START or Gravity.TOP
    }

    /** Layout params of [child] in [parent], from its size/fill/weight/align modifiers. */
    private fun params(parent: ViewGroup, child: LayoutNode, context: Context): ViewGroup.LayoutParams {
        var w = ViewGroup.LayoutParams.WRAP_CONTENT
        var h = ViewGroup.LayoutParams.WRAP_CONTENT
        var weight = 0f
        var align: Any? = null
        // Text fields always span their parent's width here, whereas a Material TextField with no
        // width modifier takes its default minimum width.
        if (child.kind == NodeKind.Divider || child.kind == NodeKind.TextField) w = ViewGroup.LayoutParams.MATCH_PARENT
        for (e in child.resolvedModifier.elements()) {
            when (e) {
                is FillElement -> {
                    if (e.direction != Direction.Vertical && w == ViewGroup.LayoutParams.WRAP_CONTENT) w = ViewGroup.LayoutParams.MATCH_PARENT
                    if (e.direction != Direction.Horizontal && h == ViewGroup.LayoutParams.WRAP_CONTENT) h = ViewGroup.LayoutParams.MATCH_PARENT
                }
                is SizeElement -> {
                    if (!e.minWidth.isNaN() && e.minWidth == e.maxWidth && w == ViewGroup.LayoutParams.WRAP_CONTENT) w = px(context, e.minWidth)
                    if (!e.minHeight.isNaN() && e.minHeight == e.maxHeight && h == ViewGroup.LayoutParams.WRAP_CONTENT) h = px(context, e.minHeight)
                }
                is LayoutWeightElement -> weight = e.weight
                is AlignElement -> align = e.alignment
            }
        }
        // As in Compose, a container without a size of its own grows to the space its parent offers
        // when a child fills (or is weighted along) that axis.
        if (w == ViewGroup.LayoutParams.WRAP_CONTENT && child.kind == NodeKind.Layout && fills(child, true)) w = ViewGroup.LayoutParams.MATCH_PARENT
        if (h == ViewGroup.LayoutParams.WRAP_CONTENT && child.kind == NodeKind.Layout && fills(child, false)) h = ViewGroup.LayoutParams.MATCH_PARENT
        if (parent is LinearLayout) {
            val lp = LinearLayout.LayoutParams(w, h, weight)
            if (weight > 0f) { if (parent.orientation == LinearLayout.HORIZONTAL) lp.width = 0 else lp.height = 0 }
            if (align != null) lp.gravity = if (parent.orientation == LinearLayout.HORIZONTAL) verticalGravity(align) else horizontalGravity(align)
            return lp
        }
        val lp = FrameLayout.LayoutParams(w, h)
        val node = parent.getTag(TAG_NODE) as? LayoutNode
        val a = align ?: (node?.measurePolicy as? BoxMeasurePolicy)?.alignment
        if (a != null) lp.gravity = horizontalGravity(a) or verticalGravity(a)
        return lp
    }

    /** Whether [node] fills its parent along an axis: a fill modifier, or a child that fills (a weighted child along the main axis). */
    private fun fills(node: LayoutNode, horizontal: Boolean): Boolean {
        var sized = false
        for (e in node.resolvedModifier.elements()) {
            when (e) {
                is FillElement -> if (e.direction == Direction.Both || (e.direction == Direction.Horizontal) == horizontal) return true
                is SizeElement -> if (!(if (horizontal) e.minWidth else e.minHeight).isNaN() && (if (horizontal) e.minWidth == e.maxWidth else e.minHeight == e.maxHeight)) sized = true
            }
        }
        if (sized || node.kind != NodeKind.Layout || node.overlay) return false
        val scrollAxisVertical = node.scroll ?: node.resolvedModifier.elements().filterIsInstance<ScrollElement>().firstOrNull()?.vertical
        if (scrollAxisVertical != null && scrollAxisVertical == !horizontal) return false
        val mainAxisHorizontal = when (node.measurePolicy) {
            is RowMeasurePolicy -> true
            is ColumnMeasurePolicy -> false
            else -> null
        }
        for (c in node.children) {
            if (mainAxisHorizontal == horizontal && c.resolvedModifier.any { it is LayoutWeightElement }) return true
            if (fills(c, horizontal)) return true
        }
        return false
    }

    private val TAG_NODE = "compose.node".hashCode() or 0x7f000000
    private val TAG_UPDATING = "compose.updating".hashCode() or 0x7f000000
    private val TAG_FOCUS = "compose.focus".hashCode() or 0x7f000000
}
