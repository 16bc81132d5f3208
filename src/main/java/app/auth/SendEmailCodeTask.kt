/*
 * Sends the panel an e-mail code for the given purpose, to the trimmed address.
 */
package app.auth

class SendEmailCodeTask(
    private val repository: AuthRepository,
    private val email: String,
    private val purpose: EmailCodePurpose
) {
    suspend operator fun invoke() {
        // Spaces around the typed address never reach the request.
        val cleanEmail = email.trim()
        repository.authApi.sendEmailCode(cleanEmail, purpose)
    }

}
