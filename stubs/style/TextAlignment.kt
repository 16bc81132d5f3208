// Compose UI's TextAlign under the invented name style.TextAlignment.
package style

typealias TextAlignment = androidx.compose.ui.text.style.TextAlign
