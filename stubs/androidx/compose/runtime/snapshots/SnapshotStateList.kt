// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateList / SnapshotStateMap: observable
// collections whose changes mark the live compositions out of date.
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.Recomposer

open class SnapshotStateList<T> : java.util.AbstractList<T>(), MutableList<T>, java.util.RandomAccess {
    private val items = ArrayList<T>()
    override val size: Int get() = items.size
    override fun get(index: Int): T = items[index]
    override fun set(index: Int, element: T): T = items.set(index, element).also { Recomposer.invalidateAll() }
    override fun add(index: Int, element: T) { items.add(index, element); Recomposer.invalidateAll() }
    override fun removeAt(index: Int): T = items.removeAt(index).also { Recomposer.invalidateAll() }
    fun toList(): List<T> = ArrayList(items)
}

class SnapshotStateMap<K, V> : java.util.AbstractMap<K, V>(), MutableMap<K, V> {
    private val map = LinkedHashMap<K, V>()
    /**
     * Changes made through these entries (iterator removal, setValue) skip invalidateAll here,
     * unlike Compose, which tracks them as map writes.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = map.entries
    override fun put(key: K, value: V): V? = map.put(key, value).also { Recomposer.invalidateAll() }
    override fun remove(key: K): V? = map.remove(key).also { Recomposer.invalidateAll() }
    override fun clear() { map.clear(); Recomposer.invalidateAll() }
}
