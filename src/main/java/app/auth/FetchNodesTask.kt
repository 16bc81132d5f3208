package app.auth

class FetchNodesTask(private val repository: SubscriptionRepository) {
    suspend operator fun invoke(): FetchNodesResponse {
        return repository.authApi.fetchServers()
    }


}
