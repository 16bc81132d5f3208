/*
 * Asks the API to email a registration code to the trimmed address, returning the outcome as a
 * Result.
 */
package app.auth

import app.api.AuthApi
import app.network.safeApiCall as safeCall

class EmailConfirmer(private val authApi: AuthApi) {
    suspend fun confirmEmail(email: String): Result<Unit> =
        safeCall { authApi.sendEmailCode(email.trim(), EmailCodePurpose.REGISTER) }
}
