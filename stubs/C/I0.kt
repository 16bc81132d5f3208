// A lambda group of Compose foundation-layout as the app's code names it, C.I0: I0(case) is a
// Modifier.composed factory adding a window-insets padding (case 3: the navigation bars, as a sheet's
// column takes it). The stand-in has no window insets, so the padding is none.
package C

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

class I0(private val case: Int) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
