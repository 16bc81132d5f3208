// Stands in for androidx.activity.compose.BackHandler under the names of the logged-in area's host:
// OverlayBackHandler(enabled, key, onBack) and components.ExitBackHandler(enabled, onBack).
package back

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun OverlayBackHandler(enabled: Boolean, key: Any?, onBack: () -> Unit) = BackHandler(enabled, onBack)
