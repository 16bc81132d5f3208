// Compose UI's geometry as the app's code names them (package o0): a_2 = Offset, d_2 = Size.
package o0

typealias a_2 = androidx.compose.ui.geometry.Offset
typealias d_2 = androidx.compose.ui.geometry.Size
