// Compose UI's AndroidPaint as the app's code names it (t5.n_2).
package t5

typealias n_2 = androidx.compose.ui.graphics.AndroidPaint
