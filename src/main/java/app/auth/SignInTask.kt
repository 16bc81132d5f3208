/*
 * Signs in, then, only when the session manager already holds a LoggedInState, logs in again with
 * that account's trimmed email. It installs the rebuilt session, clears subscription cached data
 * and refreshes saved credentials.
 */
package app.auth

import app.model.LoggedInState
import java.util.concurrent.CancellationException

class SignInTask(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        repository.authApi.login(email, password)

        val account = (repository.sessionManager.sessionState.value as? LoggedInState)?.info ?: return
        val trimmedAccount = account.email.trim()
        val authResult = try {
            repository.authApi.login(
                trimmedAccount,
                password
            )
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            repository.sessionManager.setBusy(false)
            throw error
        }
        val session = repository.buildSession(authResult, trimmedAccount)
        repository.sessionManager.setSession(session)
        repository.subscribeRepository.clearCachedData()
        // Stored credentials are only refreshed when some are already saved
        val credentialStore = repository.credentialStore
        if (credentialStore.prefs.getString("email", null) != null) {
            // Saved with apply, so the write happens in the background and this call does not wait
            // for disk.
            val editor = credentialStore.prefs.edit()
            editor.putString("email", trimmedAccount)
            editor.putString("password", password)
            editor.apply()
        }
    }
}
