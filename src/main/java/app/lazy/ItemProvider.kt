package app.lazy

/** Gives a lazy list's item by its index. */
fun interface ItemProvider {
    fun itemAt(index: Int): Any?
}
