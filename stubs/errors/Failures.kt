// Kotlin's throw helper for an unsupported operation under the name errors.Failures.
package errors

object Failures {
    @JvmStatic fun unsupported(message: String): Nothing = throw UnsupportedOperationException(message)
}
