/*
 * Wraps a page stack as a callback; each invoke passes pageStack to CommonUiUtils.popPageStack.
 */
package app.nav.compose

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.common.CommonUiUtils

class PopPageAction(
    private val pageStack: SnapshotStateList<*>,
    private val kind: Int
) : a9.a_2 {
    override fun invoke(): Any {
        CommonUiUtils.popPageStack(pageStack)
        return Unit
    }
}
