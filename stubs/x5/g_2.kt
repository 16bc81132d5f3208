// Compose UI's Shape under the name of the shrunk build (x5.g_2).
package x5

typealias g_2 = androidx.compose.ui.graphics.Shape
