// Stand-in for androidx.compose.ui.platform.ComposeView (Compose UI): a FrameLayout that runs a
// composition of its content when attached to a window and shows the emitted nodes as child Views
// (ViewRenderer). setContent takes a source-level () -> Unit; a compiled-form ComposableLambdaImpl (as
// MainActivity passes) is one too.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.node.ViewRenderer
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

open class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var content: ((Composer, Int) -> Any?)? = null
    private var composition: Composition? = null
    private var parentContext: CompositionContext? = null

    /** The composition running in this view, or null before it is attached. */
    val currentComposition: Composition? get() = composition

    /** The content: a source-level () -> Unit, or a compiled-form ComposableLambdaImpl (which is one too). */
    fun setContent(content: () -> Unit) {
        val root = { _: Composer, _: Int -> content() }
        this.content = root
        val c = composition
        if (c != null) c.setContent(root) else if (isAttachedToWindow) createComposition()
    }

    fun setParentCompositionContext(parent: CompositionContext?) {
        parentContext = parent
    }

    fun disposeComposition() {
        composition?.dispose()
        composition = null
    }

    val hasComposition: Boolean get() = composition != null

    /**
     * The host's event loops that a composition's effects run (AndroidComposeView's bounds-update loops for
     * accessibility and content capture, in compiled form): the stand-in sends no such events, so each waits
     * until its effect is cancelled.
     */
    val updateLoop = HostEventLoop()
    val eventLoop = HostEventLoop()

    /** Moves the focus into the content (the host view's moveFocusIn). */
    fun moveFocusIn(): Boolean = requestFocus(FOCUS_DOWN)

    private fun createComposition() {
        val content = this.content ?: return
        val c = Composition(rootLocals()) { root -> ViewRenderer.render(this, root) }
        composition = c
        c.setContent(content)
    }

    /** The locals a composition in this view starts with (context, view, owners, density ...). */
    protected open fun rootLocals(): CompositionLocalMap = AndroidCompositionLocals.provideFor(this)

    /** As a Compose root: a child that fills takes all the space offered, even under wrap_content. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        fun exact(spec: Int, fills: Boolean) =
            if (fills && MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST) MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) else spec
        var fillW = false
        var fillH = false
        for (i in 0 until childCount) {
            val lp = getChildAt(i).layoutParams ?: continue
            if (lp.width == LayoutParams.MATCH_PARENT) fillW = true
            if (lp.height == LayoutParams.MATCH_PARENT) fillH = true
        }
        super.onMeasure(exact(widthMeasureSpec, fillW), exact(heightMeasureSpec, fillH))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (composition == null) createComposition()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeComposition()
    }
}

/** Applies the ViewRenderer to any host (compositions outside a ComposeView). */
fun renderInto(host: android.view.ViewGroup): (androidx.compose.runtime.SlotGroup) -> Unit = { ViewRenderer.render(host, it) }

/** A host event loop called with an explicit continuation (run / await): suspends until cancelled. */
class HostEventLoop {
    private val loop: suspend () -> Unit = { kotlinx.coroutines.awaitCancellation() }
    fun run(completion: kotlin.coroutines.Continuation<Any?>): Any? =
        loop.startCoroutineUninterceptedOrReturn(completion)
    fun await(completion: kotlin.coroutines.Continuation<Any?>): Any? = run(completion)
}
