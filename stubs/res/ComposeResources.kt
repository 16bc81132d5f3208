// The resources of the composition's LocalContext, under the name res.ComposeResources.
package res

import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

object ComposeResources {
    @JvmStatic fun resources(composer: Composer): Resources = composer.consume(LocalContext).resources
}
