// The Compose runtime's InspectionTables facade under the shrunk build's name (h0.b_2): a = LocalInspectionTables.
package h0

import androidx.compose.runtime.tooling.LocalInspectionTables

object b_2 {
    @JvmField val a = LocalInspectionTables
}
