/*
 * Failure state keeping the typed form and the string resource of the message.
 */
package app.auth.register

data class ErrorState(
    val form: FormState,
    val messageRes: Int,
) : AuthUiState {
    override fun toString(): String = "Error(form=$form, messageRes=$messageRes)"
}
