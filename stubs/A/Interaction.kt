// Compose foundation's interactions under the names of the shrunk build (package A): k = MutableInteractionSource (b = tryEmit), j = Interaction.
package A

typealias k = androidx.compose.foundation.interaction.MutableInteractionSource
typealias j = androidx.compose.foundation.interaction.Interaction
