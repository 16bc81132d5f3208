// Compose UI's HapticFeedback under the name of the shrunk build (w0.a_2; a(type) = performHapticFeedback).
package w0

typealias a_2 = androidx.compose.ui.hapticfeedback.HapticFeedback
