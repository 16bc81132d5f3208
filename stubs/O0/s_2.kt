// Compose UI's semantics setter as the app's code names it, O0.s_2: f(receiver) = SemanticsPropertyReceiver.heading().
package O0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

object s_2 {
    @JvmStatic fun f(receiver: SemanticsPropertyReceiver) = receiver.heading()
}
