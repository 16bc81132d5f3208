// Stand-in for androidx.compose.foundation.lazy (Compose foundation): LazyColumn / LazyRow and their
// item DSL. The stand-in composes every item (no laziness) in a group keyed by the item's key, inside
// a scrolling node that the renderer shows as a ScrollView.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.emitNode

interface LazyItemScope {
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier = this.then(FillElement.width(fraction))
    fun Modifier.fillParentMaxSize(fraction: Float = 1f): Modifier = this.then(FillElement.size(fraction))
    /**
     * Animation specs are ignored and the modifier comes back unchanged, unlike Compose, which
     * animates item appearance and placement; the same holds for animateItemPlacement below.
     */
    fun Modifier.animateItem(fadeInSpec: Any? = null, placementSpec: Any? = null, fadeOutSpec: Any? = null): Modifier = this
    fun Modifier.animateItemPlacement(animationSpec: Any? = null): Modifier = this
}

object LazyItemScopeImpl : LazyItemScope {
    /** The letter name in the app's code (lazy.a_2.a(scope)): the item modifier with its default. */
    @JvmStatic fun a(scope: LazyItemScope): Modifier = Modifier
}

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)
    fun items(count: Int, key: ((index: Int) -> Any)? = null, contentType: (index: Int) -> Any? = { null },
              itemContent: @Composable LazyItemScope.(index: Int) -> Unit)
    /**
     * In this stub a sticky header is just an ordinary item. In Compose it stays pinned at the top
     * while the items below it scroll.
     */
    fun stickyHeader(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) = item(key, contentType, content)

    companion object {
        /** The letter name in the app's code (E.g_2.a(scope, content) = item(content = content)). */
        @JvmStatic fun a(scope: LazyListScope, content: Any?) = scope.item(content = androidx.compose.runtime.internal.asContent1(content))
    }
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size, if (key != null) { i: Int -> key(items[i]) } else null, { i -> contentType(items[i]) }) { itemContent(items[it]) }

inline fun <T> LazyListScope.items(
    items: Array<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size, if (key != null) { i: Int -> key(items[i]) } else null, { i -> contentType(items[i]) }) { itemContent(items[it]) }

inline fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    noinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = items(items.size, if (key != null) { i: Int -> key(i, items[i]) } else null, { i -> contentType(i, items[i]) }) { itemContent(it, items[it]) }

/** The items a LazyColumn's builder declared, each with its key and content. */
internal class LazyListContent : LazyListScope {
    class Entry(val key: Any?, val content: LazyItemScope.() -> Unit)
    val entries = ArrayList<Entry>()
    override fun item(key: Any?, contentType: Any?, content: LazyItemScope.() -> Unit) {
        entries.add(Entry(key, content))
    }
    override fun items(count: Int, key: ((index: Int) -> Any)?, contentType: (index: Int) -> Any?, itemContent: LazyItemScope.(index: Int) -> Unit) {
        for (i in 0 until count) entries.add(Entry(key?.invoke(i)) { itemContent(i) })
    }
}

@Stable
class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    var firstVisibleItemIndex: Int = firstVisibleItemIndex
        private set
    var firstVisibleItemScrollOffset: Int = firstVisibleItemScrollOffset
        private set
    /**
     * These flags are fixed, unlike Compose, where they follow the actual scroll. Scrolling is in
     * progress during a drag or fling, and forward scrolling is possible while more content lies
     * ahead.
     */
    val isScrollInProgress: Boolean get() = false
    val canScrollForward: Boolean get() = false
    val canScrollBackward: Boolean get() = firstVisibleItemIndex > 0
    /**
     * This only records the index and offset, and nothing in this stub reads them back. In Compose
     * the call scrolls the list so that the item becomes visible.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) { firstVisibleItemIndex = index; firstVisibleItemScrollOffset = scrollOffset }
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) = scrollToItem(index, scrollOffset)
}

@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    remember { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

private const val LAZY_KEY = 1500
private const val ITEM_KEY = 1501

/** A lazy list node: [vertical] column or row of the declared items. */
fun emitLazyList(modifier: Modifier, vertical: Boolean, arrangement: Any, alignment: Any, contentPadding: PaddingValues, content: LazyListScope.() -> Unit) {
    val items = LazyListContent().apply(content)
    emitNode(LAZY_KEY, NodeKind.Layout, {
        it.modifier = modifier.padding(contentPadding)
        // Only a column is flagged as scrolling, so a LazyRow node here does not scroll, unlike
        // Compose, where it scrolls horizontally.
        it.scroll = vertical
        it.measurePolicy = if (vertical) ColumnMeasurePolicy(arrangement as Arrangement.Vertical, alignment as Alignment.Horizontal)
        else RowMeasurePolicy(arrangement as Arrangement.Horizontal, alignment as Alignment.Vertical)
    }) {
        val c = currentComposer
        for ((index, e) in items.entries.withIndex()) {
            c.startMovableGroup(ITEM_KEY, e.key ?: index)
            e.content(LazyItemScopeImpl)
            c.endMovableGroup()
        }
    }
}

/**
 * The state, reverseLayout, flingBehavior and userScrollEnabled arguments are never used, unlike
 * Compose, where they control the scroll position, the item order and user scrolling.
 */
@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0f, 0f, 0f, 0f),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) = emitLazyList(modifier, true, verticalArrangement, horizontalAlignment, contentPadding, content)

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0f, 0f, 0f, 0f),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) = emitLazyList(modifier, false, horizontalArrangement, verticalAlignment, contentPadding, content)
