package app.ui.sort

/** Picks the key (or content type) of a list item, as a lazy list asks for it. */
fun interface SortKeySelector {
    fun select(item: Any?): Any?
}
