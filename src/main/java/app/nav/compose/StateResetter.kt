/*
 * Sets an X_2 state to a fixed value chosen by kind. Kinds 0, 1 and 5 store null, kinds 2, 3, 6, 8
 * and 9 store false, and kinds 4, 7, 10 and 11 store true; these return Unit.
 */
package app.nav.compose

import W.X_2

public class StateResetter(
    private val state: X_2,
    private val kind: Int
) : a9.a_2 {
    public override fun invoke(): Any {

        when (this.kind) {
            0, 1, 5 -> this.state.value = null
            2, 3, 6, 8, 9 -> this.state.value = false
            4, 7, 10, 11 -> this.state.value = true
            else -> {
                // Any other kind leaves the state unchanged and returns a new list of the items
                // whose b.a equals "composable". The state must hold a List whose items all cast
                // to h3.j, or this throws.
                val input = (this.state.value as List<Any?>)
                val result = ArrayList<Any>()
                for (item in input) {
                    val backStackEntry = item as h3.j
                    if (backStackEntry.b.a == "composable") {
                        result.add(backStackEntry)
                    }
                }
                return result
            }
        }
        return Unit
    }
}
