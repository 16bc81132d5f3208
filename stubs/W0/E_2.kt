// Compose UI's VisualTransformation under the name of the shrunk build (W0.E_2).
package W0

typealias E_2 = androidx.compose.ui.text.input.VisualTransformation
