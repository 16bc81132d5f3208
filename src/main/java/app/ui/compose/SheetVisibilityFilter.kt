/*
 * Accepts every z1_2 value except Hidden, which passes only when includeHidden is true.
 */
package app.ui.compose

import S.z1_2

class SheetVisibilityFilter(
    val includeHidden: Boolean
) : a9.c_2 {
    override fun a(arg: Any?): Any? {
        val visibility = arg as z1_2
        return includeHidden || visibility != z1_2.Hidden
    }
}
