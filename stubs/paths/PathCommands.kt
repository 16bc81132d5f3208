// Compose UI's vector PathBuilder under the invented name paths.PathCommands.
package paths

typealias PathCommands = androidx.compose.ui.graphics.vector.PathBuilder
