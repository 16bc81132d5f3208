/*
 * Holds every registration field plus the two switches that decide whether register sends the
 * verification and invite codes; toString lists all fields under the name Form.
 */
package app.auth.register

data class FormState(
    val email: String,
    val password: String,
    val verificationCode: String,
    val inviteCode: String,
    val emailVerifyEnabled: Boolean,
    val inviteForceEnabled: Boolean,
) : AuthUiState {
    override fun toString(): String =
        "Form(email=$email, password=$password, verificationCode=$verificationCode, inviteCode=$inviteCode" +
            ", emailVerifyEnabled=$emailVerifyEnabled, inviteForceEnabled=$inviteForceEnabled)"
}
