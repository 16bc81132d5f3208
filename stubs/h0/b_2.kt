// The Compose runtime's InspectionTables facade as the app's code names it (h0.b_2): a = LocalInspectionTables.
package h0

import androidx.compose.runtime.tooling.LocalInspectionTables

object b_2 {
    @JvmField val a = LocalInspectionTables
}
