/*
 * Asks the API to revoke active sessions for the given auth data, as a suspend function of a
 * CoroutineScope.
 */
package app.auth

import app.common.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RevokeActiveSessions(
    private val repository: AuthRepository,
    private val authData: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // Only revoke while the stored credentials are absent or still the same ones
            val current = repository.sessionStore.prefs.getString("auth_data", null)
            // Skipped when different credentials are now stored, so a newer login is left alone.
            // Any failure is logged and swallowed rather than rethrown.
            if (current == null || current == authData) {
                repository.authApi.revokeActiveSessions(authData)
            }
        }.onFailure {
            Logger.log("SLTE-Repo", "revokeActiveSessions failed: ${Logger.sanitize(it.message ?: "Unknown")}")
        }
    }

}
