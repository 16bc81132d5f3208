/*
 * State after a code is sent, pairing the form with the seconds remaining.
 */
package app.auth.register

data class CountdownState(
    val form: FormState,
    val seconds: Int,
) : AuthUiState {
    override fun toString(): String = "Countdown(form=$form, seconds=$seconds)"
}
