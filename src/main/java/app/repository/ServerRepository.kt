package app.repository

import app.api.ApiService
import app.network.safeApiCall
import com.cyravex.app.domain.info.ProxyNode

/** The panel's server list, fetched fresh on each call. */
class ServerRepository(private val api: ApiService) {
    suspend fun fetchServers(): Result<List<ProxyNode>> = safeApiCall { api.fetchServers() }
}
