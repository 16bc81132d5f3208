package com.cyravex.app.data.remote

import app.api.ApiService
import app.prefs.SessionStore
import com.cyravex.app.data.remote.adapter.RemoteCaller
import com.cyravex.app.data.remote.config.RemoteConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Where the proxy side gets its profile from: the subscription URL that the account's last
 * subscription fetch stored, the profile text behind it, and the panel's own hosts.
 */
class RemoteSource(
    private val sessionStore: SessionStore,
    private val api: ApiService,
    private val remoteConfig: RemoteConfig,
) {
    /** The stored subscription URL; null before the first subscription fetch or after logout. */
    fun subscribeUrl(): String? = sessionStore.prefs.getString("subscribe_url", null)?.takeIf { it.isNotBlank() }

    /** The profile text at [url]; throws an ApiException when the download fails. */
    suspend fun downloadProfile(url: String): String =
        RemoteCaller.callRaw { api.fetchSubscribeContent(url) }.use { it.string() }

    /** The panel's hosts, primary first, for the profile to reach directly. */
    fun apiHosts(): List<String> {
        val values = remoteConfig.current()
        return listOf(values.apiBaseUrl, values.apiBackupUrl).mapNotNull { it.toHttpUrlOrNull()?.host }.distinct()
    }
}
