// Material 3's CircularProgressIndicator as the app's code names it (y0.d_2.h(modifier, composer, changed)).
package y0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object d_2 {
    @JvmStatic fun h(modifier: Modifier, composer: Composer, changed: Int) = CircularProgressIndicator(modifier)
}
