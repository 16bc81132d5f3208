// Stand-in for the Compose runtime's Composition and Recomposer: runs a composable over a slot table,
// dispatches remember/forget callbacks and side effects, hands the emitted node tree to its owner, and
// recomposes every live composition (from its root) on the main thread after a state write.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper

interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
    fun onAbandoned()
}

/** A composition: its slot table, its content and the callback that applies the emitted nodes. */
class Composition(
    private val rootLocals: CompositionLocalMap,
    /** Called after each pass with the root group, to bring the emitted nodes to the screen. */
    private val onApply: (SlotGroup) -> Unit,
) {
    val root = SlotGroup(0, false)
    private val composer = Composer(this)
    private var content: ((Composer, Int) -> Any?)? = null
    var isDisposed = false
        private set
    internal var invalid = false
    private var composing = false

    fun setContent(content: (Composer, Int) -> Any?) {
        this.content = content
        Recomposer.register(this)
        recompose()
    }

    /** Runs the content over the slot table now. */
    fun recompose() {
        val c = content ?: return
        if (isDisposed || composing) {
            invalid = true
            return
        }
        invalid = false
        composing = true
        val previous = Composer.current
        Composer.current = composer
        try {
            composer.begin(root, rootLocals)
            composer.startReplaceGroup(ROOT_KEY)
            c(composer, 0)
            composer.finish()
        } finally {
            Composer.current = previous
            composing = false
        }
        dispatch()
        onApply(root)
        runSideEffects()
        if (invalid) Recomposer.schedule()
    }

    private fun dispatch() {
        val forgotten = ArrayList(composer.forgotten)
        composer.forgotten.clear()
        for (i in forgotten.indices.reversed()) forgotten[i].onForgotten()
        val remembered = ArrayList(composer.remembered)
        composer.remembered.clear()
        for (r in remembered) r.onRemembered()
    }

    private fun runSideEffects() {
        val effects = ArrayList(composer.sideEffects)
        composer.sideEffects.clear()
        for (e in effects) e()
    }

    fun dispose() {
        if (isDisposed) return
        isDisposed = true
        Recomposer.unregister(this)
        composer.disposeGroup(root)
        dispatch()
        onApply(root)
    }

    companion object {
        const val ROOT_KEY = 100
    }
}

/** The parent context a ComposeView may be given (setParentCompositionContext); not needed by the stand-in. */
abstract class CompositionContext

/** Keeps the live compositions and recomposes them on the main thread after a state write. */
object Recomposer {
    private val compositions = LinkedHashSet<Composition>()
    private var scheduled = false
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    internal fun register(c: Composition) = synchronized(this) { compositions.add(c) }
    internal fun unregister(c: Composition) = synchronized(this) { compositions.remove(c) }

    /** Marks every live composition as out of date and schedules a pass (from any thread). */
    fun invalidateAll() {
        synchronized(this) { for (c in compositions) c.invalid = true }
        schedule()
    }

    internal fun schedule() {
        synchronized(this) {
            if (scheduled) return
            scheduled = true
        }
        handler.post { runPending() }
    }

    /** Recomposes now every composition that is out of date. */
    fun runPending() {
        val live = synchronized(this) {
            scheduled = false
            ArrayList(compositions)
        }
        for (c in live) if (c.invalid) c.recompose()
    }
}
