// Compose UI's semantics tree as the app's code names them, in package semantics: SemNode (= SemanticsNode:
// config, parent, children, layout node's place order, bounds in the root), SemProps (= the
// SemanticsProperties keys read by the collection-info code), CollectionShape (= CollectionInfo).
package semantics

/** A node's semantics configuration: the properties set on it, by key. */
class SemConfig {
    @JvmField val entries = HashMap<SemKey, Any?>()
}

class SemKey(val name: String) {
    override fun toString() = "SemKey($name)"
}

object SemProps {
    @JvmField val selected = SemKey("Selected")
    @JvmField val collectionItemInfo = SemKey("CollectionItemInfo")
    @JvmField val selectableGroup = SemKey("SelectableGroup")
    @JvmField val collectionInfo = SemKey("CollectionInfo")
}

class CollectionShape(@JvmField val rowCount: Int, @JvmField val columnCount: Int)

/** The layout node under a semantics node: its order among its siblings when placed. */
class SemLayoutNode(private val order: Int) {
    fun placeOrder(): Int = order
}

/** Bounds in the root; center() packs x and y as float bits (an Offset). */
class SemBounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun center(): Long {
        val x = (left + right) / 2
        val y = (top + bottom) / 2
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

class SemNode(
    @JvmField val layoutNode: SemLayoutNode,
    private val bounds: SemBounds,
    private val parent: SemNode? = null,
) {
    private val config = SemConfig()
    private val children = ArrayList<SemNode>()

    init {
        parent?.children?.add(this)
    }

    fun config(): SemConfig = config
    fun parent(): SemNode? = parent
    fun boundsInRoot(): SemBounds = bounds

    companion object {
        /** The children of [node]; [flags] picks which (the unmerged children are all there are here). */
        @JvmStatic fun childrenOf(flags: Int, node: SemNode): List<SemNode> = ArrayList(node.children)
    }
}
