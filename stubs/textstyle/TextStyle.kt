// Compose UI's TextStyle under the invented name of package textstyle (TextAppearance).
package textstyle

typealias TextAppearance = androidx.compose.ui.text.TextStyle
