// Compose UI's ImageVector under the name of the shrunk build (v0.e_2).
package v0

typealias e_2 = androidx.compose.ui.graphics.vector.ImageVector
