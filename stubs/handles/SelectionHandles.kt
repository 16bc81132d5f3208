// Compose foundation's selection handles under the name handles.SelectionHandles:
// paragraphIndexForLine (= findParagraphByLineIndex) and Handle (= SelectionHandle in compiled form:
// a handle-sized box at the handle's position, hidden while the selection is collapsed).
package handles

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import selection.OffsetSource
import textdirection.WritingDirection
import textlayout.ParagraphSlot

object SelectionHandles {
    /** The index of the paragraph holding [line]: the last paragraph whose first line is at most [line]. */
    @JvmStatic fun paragraphIndexForLine(infos: List<*>, line: Int): Int {
        var low = 0
        var high = infos.size - 1
        while (low < high) {
            val mid = (low + high + 1) / 2
            if ((infos[mid] as ParagraphSlot).startLine <= line) low = mid else high = mid - 1
        }
        return low
    }

    @JvmStatic fun Handle(
        offsetSource: OffsetSource, isStartHandle: Boolean, direction: WritingDirection, collapsed: Boolean,
        minTouchSize: Long, lineHeight: Float, modifier: Modifier, composer: Composer, changed: Int,
    ) {
        if (collapsed) return
        val position = offsetSource.provide()
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits(position.toInt())
        Box(modifier.offset(Dp(x), Dp(y)).size(HANDLE_SIZE, maxOf(HANDLE_SIZE.value, lineHeight).let { Dp(it) }))
    }

    private val HANDLE_SIZE = 22.dp
}
