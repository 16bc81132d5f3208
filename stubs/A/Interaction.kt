// Compose foundation's interactions as the app's code names them (package A): k = MutableInteractionSource (b = tryEmit), j = Interaction.
package A

typealias k = androidx.compose.foundation.interaction.MutableInteractionSource
typealias j = androidx.compose.foundation.interaction.Interaction
