// Stands in for androidx.activity.compose.BackHandler in its compiled call form as the app's code names it: the first
// argument is the placeholder the compiler passes for the defaulted `enabled`, whose default is true.
package components

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun ExitBackHandler(defaultedEnabled: Boolean, onBack: () -> Unit) = BackHandler(onBack = onBack)
