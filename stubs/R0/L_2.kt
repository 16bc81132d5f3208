// Compose UI's TextStyle as the app's code names it (R0.L_2; L_2.a(...) = copy in its compiled form).
package R0

typealias L_2 = androidx.compose.ui.text.TextStyle
