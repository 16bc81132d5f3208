// Compose UI's Offset under the name geometry.PackedOffset.
package geometry

typealias PackedOffset = androidx.compose.ui.geometry.Offset
