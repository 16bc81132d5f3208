// Stand-in for androidx.compose.runtime.tooling.LocalInspectionTables (Compose runtime): the set of
// composition data that inspection tools read; null when no tool asked for it.
package androidx.compose.runtime.tooling

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalInspectionTables: ProvidableCompositionLocal<MutableSet<Any?>?> = staticCompositionLocalOf { null }
