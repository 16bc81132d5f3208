// Compose UI's TextStyle as the app's code names it, in package textstyle (TextAppearance).
package textstyle

typealias TextAppearance = androidx.compose.ui.text.TextStyle
