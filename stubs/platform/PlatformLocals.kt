// Compose UI's LocalHapticFeedback under the name platform.PlatformLocals.hapticFeedback.
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalHapticFeedback

object PlatformLocals {
    @JvmStatic val hapticFeedback: ProvidableCompositionLocal<HapticFeedback> get() = LocalHapticFeedback
}
