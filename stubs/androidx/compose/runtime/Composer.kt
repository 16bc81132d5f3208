// Stand-in for androidx.compose.runtime.Composer (Compose runtime), with no Compose compiler plugin:
// a small slot table of groups (keys from startReplaceGroup/startGroup and call order) with their
// remembered slots and emitted nodes, composed for real and recomposed from the root on a state write.
// Member spellings: the real names, the letter names in the app's code (W.o_2: x, N, S, p, H, d0, g,
// i, k, O, P, m, W, l, g0, K) and the other spellings the files use (runtime.Composer, UiComposer,
// ComposeContext, Compositor).
package androidx.compose.runtime

/** A group of the slot table: a key, its remembered slots, its child groups and, for a node group, its node. */
class SlotGroup(val key: Int, val isNode: Boolean) {
    val slots = ArrayList<Any?>()
    val children = ArrayList<SlotGroup>()
    var node: Any? = null
}

/** A remembered [RememberObserver] as held in a slot, so that only remembered values get the callbacks. */
internal class RememberedHolder(val observer: RememberObserver)

/** The scope returned by endRestartGroup; [block] keeps the restart lambda (the whole root recomposes here). */
class RecomposeScope {
    @JvmField var block: Any? = null
    fun updateScope(block: (Composer, Int) -> Unit) { this.block = block }
    fun invalidate() = Recomposer.invalidateAll()
}
typealias ScopeUpdateScope = RecomposeScope

open class Composer internal constructor(val composition: Composition) {

    private class Frame(val group: SlotGroup, val inserting: Boolean, val hash: Int) {
        var child = 0
        var slot = 0
        var readAt = -1
        var skipped = false
    }

    private val frames = ArrayList<Frame>()
    private val localsStack = ArrayList<CompositionLocalMap>()
    internal val forgotten = ArrayList<RememberObserver>()
    internal val remembered = ArrayList<RememberObserver>()
    internal val sideEffects = ArrayList<() -> Unit>()

    private val top: Frame get() = frames[frames.size - 1]

    internal fun begin(root: SlotGroup, locals: CompositionLocalMap) {
        frames.clear()
        localsStack.clear()
        localsStack.add(locals)
        frames.add(Frame(root, root.slots.isEmpty() && root.children.isEmpty(), 0))
    }

    internal fun finish() {
        while (frames.isNotEmpty()) endGroupInternal()
        localsStack.clear()
    }

    // ---- groups ----

    private fun startGroupInternal(key: Int, isNode: Boolean) {
        val f = top
        f.readAt = -1
        val children = f.group.children
        var group: SlotGroup? = null
        if (!f.inserting) {
            for (i in f.child until children.size) {
                val c = children[i]
                if (c.key == key && c.isNode == isNode) {
                    if (i != f.child) {
                        children.removeAt(i)
                        children.add(f.child, c)
                    }
                    group = c
                    break
                }
            }
        }
        val inserting = group == null
        if (group == null) {
            group = SlotGroup(key, isNode)
            children.add(f.child, group)
        }
        f.child++
        frames.add(Frame(group, inserting, Integer.rotateLeft(f.hash, 3) xor key))
    }

    private fun endGroupInternal() {
        val f = frames.removeAt(frames.size - 1)
        val g = f.group
        if (!f.skipped) {
            while (g.children.size > f.child) disposeGroup(g.children.removeAt(g.children.size - 1))
            while (g.slots.size > f.slot) forgetSlot(g.slots.removeAt(g.slots.size - 1))
        }
    }

    private fun forgetSlot(value: Any?) {
        if (value is RememberedHolder) forgotten.add(value.observer)
    }

    internal fun disposeGroup(g: SlotGroup) {
        for (i in g.children.indices.reversed()) disposeGroup(g.children[i])
        for (i in g.slots.indices.reversed()) forgetSlot(g.slots[i])
        g.children.clear()
        g.slots.clear()
    }

    fun startReplaceGroup(key: Int) = startGroupInternal(key, false)
    fun endReplaceGroup() = endGroupInternal()
    fun startReplaceableGroup(key: Int) = startGroupInternal(key, false)
    fun endReplaceableGroup() = endGroupInternal()
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroupInternal(key xor dataKey.hashCode(), false)
    fun endMovableGroup() = endGroupInternal()
    fun startRestartGroup(key: Int): Composer { startGroupInternal(key, false); return this }
    fun endRestartGroup(): RecomposeScope? { endGroupInternal(); return RecomposeScope() }
    fun startReusableGroup(key: Int, dataKey: Any?) = startGroupInternal(key, false)
    fun endReusableGroup() = endGroupInternal()
    fun startGroup(key: Int) = startGroupInternal(key, false)
    fun endGroup(isNode: Boolean) = endGroupInternal()
    fun end(isNode: Boolean) = endGroupInternal()
    fun startRestart(key: Int): Composer = startRestartGroup(key)
    fun endRestart(): RecomposeScope? = endRestartGroup()

    /** Keeps the rest of the current group as it is (its body was not run). */
    fun skipToGroupEnd() {
        top.skipped = true
    }
    fun skipToEnd() = skipToGroupEnd()
    fun skipCurrentGroup() {
        val f = top
        if (f.child < f.group.children.size) f.child++
    }

    // Every body runs: no parameter tracking without the compiler plugin.
    val skipping: Boolean get() = false
    fun skipping(): Boolean = false
    fun isSkipping(): Boolean = false
    fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = true
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = true

    val inserting: Boolean get() = top.inserting
    val compoundKeyHash: Int get() = Integer.rotateLeft(top.hash, 3) xor top.child

    // ---- nodes ----

    fun startNode() = startGroupInternal(NODE_KEY, true)
    fun startReusableNode() = startGroupInternal(NODE_KEY, true)
    fun <T> createNode(factory: () -> T) {
        top.group.node = factory()
    }
    fun useNode() {}
    fun endNode() = endGroupInternal()

    /** The node of the innermost node group. */
    fun currentNode(): Any? {
        for (i in frames.indices.reversed()) if (frames[i].group.isNode) return frames[i].group.node
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun <V, T> apply(value: V, block: T.(V) -> Unit) {
        val node = currentNode() ?: return
        (block as (Any?, Any?) -> Unit).invoke(node, value)
    }

    // ---- slots ----

    private fun nextSlot(): Any? {
        val f = top
        if (f.inserting) {
            f.readAt = -1
            return Empty
        }
        val slots = f.group.slots
        if (f.slot >= slots.size) slots.add(Empty)
        f.readAt = f.slot
        val v = slots[f.slot++]
        return if (v is RememberedHolder) v.observer else v
    }

    private fun writeSlot(value: Any?) {
        val f = top
        val slots = f.group.slots
        val at = f.readAt
        if (at >= 0) {
            forgetSlot(slots[at])
            slots[at] = value
        } else if (f.slot < slots.size) {
            forgetSlot(slots[f.slot])
            slots[f.slot++] = value
        } else {
            slots.add(value)
            f.slot++
        }
        f.readAt = -1
    }

    fun rememberedValue(): Any? = nextSlot()

    fun updateRememberedValue(value: Any?) {
        if (value is RememberObserver) {
            remembered.add(value)
            writeSlot(RememberedHolder(value))
        } else {
            writeSlot(value)
        }
    }
    fun updateRemembered(value: Any?) = updateRememberedValue(value)

    fun changed(value: Any?): Boolean {
        val prev = nextSlot()
        if (prev == Empty || prev != value) {
            writeSlot(value)
            return true
        }
        top.readAt = -1
        return false
    }

    fun changedInstance(value: Any?): Boolean {
        val prev = nextSlot()
        if (prev === Empty || prev !== value) {
            writeSlot(value)
            return true
        }
        top.readAt = -1
        return false
    }

    fun changedBoolean(value: Boolean): Boolean = changed(value)
    fun changedInt(value: Int): Boolean = changed(value)
    fun changedLong(value: Long): Boolean = changed(value)
    fun changedFloat(value: Float): Boolean = changed(value)

    /** A group for the default values of a composable's parameters. */
    fun startDefaults() = startGroupInternal(DEFAULTS_KEY, false)
    fun endDefaults() = endGroupInternal()
    val defaultsInvalid: Boolean get() = false
    fun defaultsInvalid(): Boolean = false
    val keyHash: Int get() = compoundKeyHash

    // ---- composition locals ----

    val currentCompositionLocalMap: CompositionLocalMap get() = localsStack[localsStack.size - 1]
    fun currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
    fun currentLocals(): CompositionLocalMap = currentCompositionLocalMap

    fun <T> consume(key: CompositionLocal<T>): T = currentCompositionLocalMap.get(key)

    fun startProviders(values: Array<out ProvidedValue<*>>) {
        startGroupInternal(PROVIDER_KEY, false)
        localsStack.add(currentCompositionLocalMap.plus(values))
    }
    fun endProviders() {
        localsStack.removeAt(localsStack.size - 1)
        endGroupInternal()
    }

    fun recordSideEffect(effect: () -> Unit) { sideEffects.add(effect) }

    // ---- the letter names in the app's code (W.o_2) ----
    fun x(): Boolean = skipping
    fun N() = skipToGroupEnd()
    fun S(key: Int) = startReplaceGroup(key)
    fun p(isNode: Boolean) = endGroupInternal()
    fun H(): Any? = rememberedValue()
    fun d0(value: Any?) = updateRememberedValue(value)
    fun g(value: Any?): Boolean = changed(value)
    fun i(value: Any?): Boolean = changedInstance(value)
    fun <T> k(key: CompositionLocal<T>): T = consume(key)
    val O: Boolean get() = inserting
    val P: Int get() = compoundKeyHash
    fun m(): CompositionLocalMap = currentCompositionLocalMap
    fun W() = startReusableNode()
    fun <T> l(factory: () -> T) = createNode(factory)
    fun g0() = useNode()
    fun K(flags: Int, parametersChanged: Boolean): Boolean = true

    // ---- the app's internals that a host's collectParameterInformation touches (tooling only):
    // Q_2 = the composition data held for inspection, g = composition, p / B = forceRecomposeScopes /
    // sourceMarkersEnabled, c / G = slot table / insert table, H = the insert table's writer ----
    @JvmField var Q_2: CompositionDataImpl? = null
    @JvmField val g: Composition = composition
    @JvmField var p: Boolean = false
    @JvmField var B: Boolean = false
    @JvmField val c: SlotTable = SlotTable(composition.root)
    @JvmField val G: SlotTable = SlotTable(SlotGroup(0, false))
    @JvmField val H: SlotWriter = G.openWriter()

    companion object {
        /** The value of an unfilled slot (Composer.Empty), compared with ===. */
        @JvmField val Empty: EmptySlot = EmptySlot
        const val NODE_KEY = 125
        const val PROVIDER_KEY = 201
        const val DEFAULTS_KEY = -127

        /** The composer of the composition that is running on this thread (source-level composables use it). */
        @JvmStatic var current: Composer? = null
            internal set
    }
}

/** The type of Composer.Empty. */
object EmptySlot {
    override fun toString() = "Empty"
}

/** The composer that source-level composables use (the compiler plugin's intrinsic). */
val currentComposer: Composer
    get() = Composer.current ?: error("composable called outside a composition")
