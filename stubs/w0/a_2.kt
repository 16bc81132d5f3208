// Compose UI's HapticFeedback as the app's code names it (w0.a_2; a(type) = performHapticFeedback).
package w0

typealias a_2 = androidx.compose.ui.hapticfeedback.HapticFeedback
