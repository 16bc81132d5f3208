// A merged static holder in the app's code (d2.b_2). The Compose functions it holds:
// i(...) = LazyColumn in compiled form, Z(color, alpha) = a packed colour with its alpha multiplied,
// o(icon, label, onClick, composer, changed) = the profile page's tappable row (icon and label).
package d2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.emitLazyList
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** LazyColumn(changed, default, verticalArrangement, contentPadding, horizontalAlignment, composer, content, state, modifier, flingBehavior, overscroll, reverseLayout). */
    @JvmStatic
    fun i(
        changed: Int, default: Int, verticalArrangement: Arrangement.Vertical?, contentPadding: PaddingValues?, horizontalAlignment: Alignment.Horizontal?,
        composer: Composer, content: (Any?) -> Any?, state: Any?, modifier: Modifier?, flingBehavior: Any?, overscroll: Any?, reverseLayout: Boolean,
    ) = emitLazyList(modifier ?: Modifier, true, verticalArrangement ?: Arrangement.Top, horizontalAlignment ?: Alignment.Start,
        contentPadding ?: PaddingValues(0f, 0f, 0f, 0f)) { content(this as LazyListScope) }

    @JvmStatic fun Z(color: Long, alpha: Float): Long {
        if (alpha.isNaN() || alpha >= 1f) return color
        val c = Color(color.toULong())
        return c.copy(alpha = c.alpha * alpha).value.toLong()
    }

    @JvmStatic
    fun o(icon: ImageVector, label: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            androidx.compose.material3.Icon(icon, null)
            androidx.compose.foundation.layout.Spacer(Modifier.width(12.dp))
            androidx.compose.material3.Text(label)
        }
    }
}
