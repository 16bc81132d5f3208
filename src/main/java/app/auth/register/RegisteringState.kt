/*
 * Registering variant wrapping the form, which currentForm and updateForm unwrap and rebuild.
 */
package app.auth.register

data class RegisteringState(
    val form: FormState,
) : AuthUiState {
    override fun toString(): String = "Registering(form=$form)"
}
