package app.auth

class FetchNodesTask(private val repository: ServerNodeRepository) {
    suspend operator fun invoke(): FetchNodesResponse {
        return repository.authApi.fetchServers()
    }


}
