// Compose UI's VisualTransformation as the app's code names it (W0.E_2).
package W0

typealias E_2 = androidx.compose.ui.text.input.VisualTransformation
