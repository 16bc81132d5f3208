// Compose UI's ImageVector as the app's code names it (v0.e_2).
package v0

typealias e_2 = androidx.compose.ui.graphics.vector.ImageVector
