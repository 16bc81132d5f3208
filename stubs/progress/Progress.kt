// Material 3's CircularProgressIndicator under the name progress.Progress (circularIndicator(modifier, composer, changed)).
package progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Progress {
    @JvmStatic fun circularIndicator(modifier: Modifier, composer: Composer, changed: Int) = CircularProgressIndicator(modifier)
}
