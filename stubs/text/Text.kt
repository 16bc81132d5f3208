// Compose UI's TextStyle under the invented names of package text (TextStyleSpec, TextStyle).
package text

typealias TextStyleSpec = androidx.compose.ui.text.TextStyle
typealias TextStyle = androidx.compose.ui.text.TextStyle
