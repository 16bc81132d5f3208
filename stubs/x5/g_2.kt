// Compose UI's Shape as the app's code names it (x5.g_2).
package x5

typealias g_2 = androidx.compose.ui.graphics.Shape
