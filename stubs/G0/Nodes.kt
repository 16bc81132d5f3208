// Compose UI's node as the app's code names them (package G0): i_2 = ComposeUiNode.Companion
// (b = Constructor, f = SetMeasurePolicy, e = SetResolvedCompositionLocals, g = SetCompositeKeyHash,
// d = SetModifier), g_2 = the type of those setters.
package G0

import androidx.compose.ui.node.ComposeUiNode

typealias i_2 = ComposeUiNode.Companion
typealias g_2 = Function2<ComposeUiNode, Nothing, Unit>
