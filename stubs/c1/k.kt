// Compose UI's TextAlign and TextDecoration as the app's code names them (c1.k, c1.l_2).
package c1

typealias k = androidx.compose.ui.text.style.TextAlign
typealias l_2 = androidx.compose.ui.text.style.TextDecoration
