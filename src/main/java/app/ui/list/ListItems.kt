package app.ui.list

/**
 * The items of SessionScreenContent's lists (mode 0 with a ListViewModel and a Context, mode 1 with
 * a DetailViewModel and an item callback). No page of the app shows these lists and nothing says
 * what their items are, so none are emitted.
 */
class ListItems(
    private val selected: W.X_2,
    private val viewModel: Any,
    private val third: Any?,
    private val mode: Int,
) : a9.c_2 {
    override fun a(value: Any?): Any? = Unit
}
