// Compose UI's Modifier under the invented names of package modifier (Modifier, Modifier2).
package modifier

typealias Modifier = androidx.compose.ui.Modifier
typealias Modifier2 = androidx.compose.ui.Modifier
