package com.cyravex.app.data.remote.config

import android.content.Context
import app.proxy.ProxySettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's remote config, kept locally: [fetch] takes the current [defaults] as the fetched
 * values, [activate] makes them current, and [updates] publishes every activated snapshot.
 */
class RemoteConfig(context: Context) : ProxySettings {
    @Volatile
    private var fetched: RemoteConfigValues? = null

    private val active = MutableStateFlow(defaults)

    /** Fetches without activating. */
    fun fetch() {
        fetched = defaults
    }

    /** Fetches, then activates when [activate] is set; true when the current values changed. */
    suspend fun fetch(activate: Boolean): Boolean {
        fetch()
        return activate && activate()
    }

    /** Makes the last fetched values current; true when they differ from the current ones. */
    fun activate(): Boolean {
        val values = fetched ?: return false
        fetched = null
        val changed = active.value != values
        active.value = values
        return changed
    }

    fun current(): RemoteConfigValues = active.value

    fun updates(): StateFlow<RemoteConfigValues> = active.asStateFlow()

    /** The panel's own address answers the public IP (at /ip). */
    override fun ipLookupUrls(): Pair<String, String> = current().apiBaseUrl.trimEnd('/').let { "$it/ip" to "$it/ip" }

    companion object {
        /**
         * The values a fetch yields. [RemoteConfigValues.apiBaseUrl] is the panel's address; a run
         * or a test sets it (and the rest) here before the app starts.
         */
        @JvmStatic
        @Volatile
        var defaults = RemoteConfigValues(
            apiBaseUrl = "http://localhost/",
            apiBackupUrl = "",
            crispWebsiteId = "",
            crispLocale = "",
            versionName = "",
            forceFlag = false,
            title = "",
            body = "",
        )
    }
}
