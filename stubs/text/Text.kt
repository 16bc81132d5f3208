// Compose UI's TextStyle as the app's code names them, in package text (TextStyleSpec, TextStyle).
package text

typealias TextStyleSpec = androidx.compose.ui.text.TextStyle
typealias TextStyle = androidx.compose.ui.text.TextStyle
