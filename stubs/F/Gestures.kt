// Compose foundation's drag-gesture node as the app's code names it, F.k: a (its event queue)
// takes each z.g_2 event with k(event), in order.
package F

class k {
    @JvmField val a = DragEvents()
}

class DragEvents {
    val events: MutableList<z.g_2> = ArrayList()
    fun k(event: z.g_2) { events.add(event) }
}
