// Stand-in for the Compose runtime's SlotTable / SlotWriter / Applier as the files use them
// (W.A0_2, W.D0_2, W.c_2): the group tree of a composition flattened in pre-order, each group with
// its parent and size, and a writer that walks it (v = parent, u_3 = end of the current parent,
// J() = end the parent group, w(i) = is group i a node, i() = skip the current group); an applier
// that moves up and down a node tree (t() = up).
package androidx.compose.runtime

class SlotTable(root: SlotGroup) {
    /** Pre-order groups: the parent index and size (the group with its descendants) of each. */
    val groups = ArrayList<SlotGroup>()
    val parents = ArrayList<Int>()
    val sizes = ArrayList<Int>()
    /** Source information maps (tooling; empty here): the app's j and k. */
    @JvmField var j: MutableMap<Any?, Any?>? = null
    @JvmField var k: MutableMap<Any?, Any?>? = null

    init { add(root, -1) }

    private fun add(g: SlotGroup, parent: Int): Int {
        val index = groups.size
        groups.add(g); parents.add(parent); sizes.add(1)
        var size = 1
        for (c in g.children) size += add(c, index)
        sizes[index] = size
        return size
    }

    fun openWriter() = SlotWriter(this)

    /** collectSourceInformation: starts a source information map. */
    fun e() { j = HashMap() }
}

/** The data of a composition handed to inspection tools (CompositionDataImpl; W.t_2). */
class CompositionDataImpl(val composition: Composition)

class SlotWriter(@JvmField val a: SlotTable) {
    /** The current group and its parent. */
    var current = 1
    @JvmField var v = 0
    /** Source information maps handed over from the table (tooling). */
    @JvmField var e: MutableMap<Any?, Any?>? = null
    @JvmField var f: MutableMap<Any?, Any?>? = null

    /** The end (exclusive) of the current parent group. */
    val u_3: Int get() = v + a.sizes[v]

    /** Ends the current parent group: the writer continues after it, in its parent. */
    fun J() {
        current = u_3
        v = a.parents[v].coerceAtLeast(0)
    }

    /** Whether the group at [index] holds a node. */
    fun w(index: Int): Boolean = a.groups[index].isNode

    /** Skips the current group; returns the number of nodes it held at its top. */
    fun i(): Int {
        if (current >= a.groups.size) return 0
        val g = current
        current += a.sizes[g]
        return if (a.groups[g].isNode) 1 else 0
    }
}

/** Applies node changes to a tree of nodes. */
interface Applier<N> {
    val current: N
    fun down(node: N)
    fun up()
    /** The letter name of up in the app's code. */
    fun t() = up()
}
