// Compose foundation's vertical scrolling under the name app.ui.theme.ScrollModifiers, in the
// compiled form: verticalScroll(modifier, state, enabled), rememberScrollState(composer).
package app.ui.theme

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScrollModifiers {
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = androidx.compose.foundation.rememberScrollState()
}
