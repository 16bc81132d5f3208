/*
 * Returns server nodes directly from the auth API, skipping the repository's caching logic.
 */
package app.auth

import app.model.ProxyNode

class FetchNodesTask(private val repository: ServerNodeRepository) {
    suspend operator fun invoke(): List<ProxyNode> {
        return repository.authApi.fetchServers()
    }


}
