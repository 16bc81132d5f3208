package lists

import androidx.compose.runtime.MutableState
import model.ListItems

/** A LazyColumn's content (ScreenPartLambda kind 2): [items]' rows, which read the list's [state] themselves. */
class ListContent(private val state: MutableState<Any?>, private val items: ListItems) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = items(scope)
}
