// Compose UI's TextStyle and TextRange helpers as the app's code names them, in package textlayout
// (StyleSpec = TextStyle; Ranges.startOf / endOf / isCollapsed of a packed TextRange).
package textlayout

import androidx.compose.ui.text.TextRange

typealias StyleSpec = androidx.compose.ui.text.TextStyle

object Ranges {
    @JvmStatic fun startOf(range: Long): Int = TextRange(range).start
    @JvmStatic fun endOf(range: Long): Int = TextRange(range).end
    @JvmStatic fun isCollapsed(range: Long): Boolean = TextRange(range).collapsed
}
