// Compose UI's HapticFeedback under the invented name haptics.HapticHandle.
package haptics

typealias HapticHandle = androidx.compose.ui.hapticfeedback.HapticFeedback
