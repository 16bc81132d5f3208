/*
 * Updates the expiry-reminder flag on the server, then mirrors it as 1 or 0 into the session
 * manager, usage cache and session store. A failed request leaves local state unchanged.
 */
package app.auth

class SetAutoRenew(private val repository: AuthRepository, private val autoRenew: Boolean
) {

    suspend operator fun invoke() {
        repository.authApi.updateRemindExpire(autoRenew)
        val current = repository.sessionManager.sessionState.value as? UserSession ?: return
        val updatedInfo = current.info.copy(expireRemind = if (autoRenew) 1 else 0)
        repository.sessionManager.save(updatedInfo)
        repository.subscribeRepository.apply {
            usageInfo = updatedInfo
            sessionStore.save(updatedInfo)
        }
    }
}
