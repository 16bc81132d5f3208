// Stands in for activity-compose's rememberLauncherForActivityResult as the app's code names it (launcher.Launchers),
// called in the compiled form with an explicit composer.
package launcher

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer

object Launchers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberLauncher(contract: ActivityResultContract<*, *>, onResult: (Any?) -> Unit, composer: Composer, changed: Int): ActivityResultLauncher<Any?> =
        rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>, onResult)
}
