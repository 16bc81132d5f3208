// Stand-in for androidx.compose.ui.Modifier and Alignment (Compose UI): a modifier is a chain of
// elements that the stand-in renderer reads (size, padding, background, click ...); alignments are
// biases that the renderer turns into gravity. Letter names in the app's code: i0.q.f = then,
// i0.n_2.b = Modifier, i0.c_2.a..o = the Alignment constants in declaration order.
package androidx.compose.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

interface Modifier {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R
    fun any(predicate: (Element) -> Boolean): Boolean
    fun all(predicate: (Element) -> Boolean): Boolean

    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    /** The letter name of then in the app's code. */
    fun f(other: Modifier): Modifier = then(other)

    interface Element : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
        override fun any(predicate: (Element) -> Boolean): Boolean = predicate(this)
        override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }

    /** The empty modifier (Modifier.Companion), also under the names b / instance / empty / INSTANCE / EMPTY. */
    companion object : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
        override fun any(predicate: (Element) -> Boolean): Boolean = false
        override fun all(predicate: (Element) -> Boolean): Boolean = true
        override infix fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"

        @JvmStatic val b: Companion get() = this
        @JvmStatic val instance: Companion get() = this
        @JvmStatic val empty: Companion get() = this
        @JvmStatic val INSTANCE: Companion get() = this
        @JvmStatic val EMPTY: Companion get() = this
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)
    override fun any(predicate: (Modifier.Element) -> Boolean) = outer.any(predicate) || inner.any(predicate)
    override fun all(predicate: (Modifier.Element) -> Boolean) = outer.all(predicate) && inner.all(predicate)
    override fun equals(other: Any?) = other is CombinedModifier && outer == other.outer && inner == other.inner
    override fun hashCode() = outer.hashCode() + 31 * inner.hashCode()
}

/** The elements of a modifier chain, outermost first. */
fun Modifier.elements(): List<Modifier.Element> = foldIn(ArrayList()) { acc, e -> acc.add(e); acc }

/** Modifier.composed: the factory runs when the modifier is materialized in a composition. */
class ComposedModifier(val factory: Modifier.() -> Modifier) : Modifier.Element

fun Modifier.composed(factory: Modifier.() -> Modifier): Modifier = this.then(ComposedModifier(factory))
fun Modifier.composed(inspectorInfo: Any?, factory: Modifier.() -> Modifier): Modifier = this.then(ComposedModifier(factory))

/** materializeModifier: expands the composed elements of a modifier. */
fun materializeModifier(modifier: Modifier): Modifier {
    if (!modifier.any { it is ComposedModifier }) return modifier
    return modifier.foldIn(Modifier as Modifier) { acc, e ->
        acc.then(if (e is ComposedModifier) materializeModifier(e.factory(Modifier)) else e)
    }
}

/** Where a child sits in its parent: biases from -1 (start/top) to 1 (end/bottom). */
interface Alignment {
    fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset
    val horizontalBias: Float
    val verticalBias: Float

    interface Horizontal {
        val bias: Float
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int = Math.round((space - size) / 2f * (1 + bias))
    }
    interface Vertical {
        val bias: Float
        fun align(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + bias))
    }

    /** The constants in declaration order; a..o are their letter names in the app's code. */
    companion object {
        val TopStart: Alignment = BiasAlignment(-1f, -1f)
        val TopCenter: Alignment = BiasAlignment(0f, -1f)
        val TopEnd: Alignment = BiasAlignment(1f, -1f)
        val CenterStart: Alignment = BiasAlignment(-1f, 0f)
        val Center: Alignment = BiasAlignment(0f, 0f)
        val CenterEnd: Alignment = BiasAlignment(1f, 0f)
        val BottomStart: Alignment = BiasAlignment(-1f, 1f)
        val BottomCenter: Alignment = BiasAlignment(0f, 1f)
        val BottomEnd: Alignment = BiasAlignment(1f, 1f)
        val Top: Vertical = BiasAlignment.Vertical(-1f)
        val CenterVertically: Vertical = BiasAlignment.Vertical(0f)
        val Bottom: Vertical = BiasAlignment.Vertical(1f)
        val Start: Horizontal = BiasAlignment.Horizontal(-1f)
        val CenterHorizontally: Horizontal = BiasAlignment.Horizontal(0f)
        val End: Horizontal = BiasAlignment.Horizontal(1f)

        val a get() = TopStart
        val b get() = TopCenter
        val c get() = TopEnd
        val d get() = CenterStart
        val e get() = Center
        val f get() = CenterEnd
        val g get() = BottomStart
        val h get() = BottomCenter
        val i get() = BottomEnd
        val j get() = Top
        val k get() = CenterVertically
        val l get() = Bottom
        val m get() = Start
        val n get() = CenterHorizontally
        val o get() = End
    }
}

data class BiasAlignment(override val horizontalBias: Float, override val verticalBias: Float) : Alignment {
    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset = IntOffset(
        Math.round((space.width - size.width) / 2f * (1 + horizontalBias)),
        Math.round((space.height - size.height) / 2f * (1 + verticalBias)),
    )

    data class Horizontal(override val bias: Float) : Alignment.Horizontal
    data class Vertical(override val bias: Float) : Alignment.Vertical
}
