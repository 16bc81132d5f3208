/*
 * State after register succeeds, holding the form as it was when the request started.
 */
package app.auth.register

data class RegisterSuccessState(
    val form: FormState,
) : AuthUiState {
    override fun toString(): String = "RegisterSuccess(form=$form)"
}
