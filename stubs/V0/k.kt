// Compose UI's FontWeight as the app's code names it (V0.k; its companion's letter names are
// the constants in declaration order).
package V0

typealias k = androidx.compose.ui.text.font.FontWeight
