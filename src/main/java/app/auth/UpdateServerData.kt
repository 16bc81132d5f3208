package app.auth

class UpdateServerData(
    private val repository: SubscriptionRepository2,
    private val serverData: String,
    private val clientMac: EmailCodePurpose
) {
    suspend operator fun invoke() {
        // The address is trimmed before the email code is requested, matching LoginRequest.
        val cleanEmail = serverData.trim()
        repository.authApi.sendEmailCode(cleanEmail, clientMac)
    }

}
