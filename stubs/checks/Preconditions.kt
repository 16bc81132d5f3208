// Compose UI's internal throwIllegalArgumentException (androidx.compose.ui.internal) under the name
// checks.Preconditions.illegalArgument.
package checks

object Preconditions {
    @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
