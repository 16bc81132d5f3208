/*
 * Sending variant wrapping the form; a running countdown turns it into CountdownState.
 */
package app.auth.register

data class SendingCodeState(
    val form: FormState,
) : AuthUiState {
    override fun toString(): String = "SendingCode(form=$form)"
}
