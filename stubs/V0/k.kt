// Compose UI's FontWeight under the name of the shrunk build (V0.k; its companion's letter names are
// the constants in declaration order).
package V0

typealias k = androidx.compose.ui.text.font.FontWeight
