// Compose UI's AndroidPaint under the name of the shrunk build (t5.n_2).
package t5

typealias n_2 = androidx.compose.ui.graphics.AndroidPaint
