package remote

import app.proxy.serializer.ProxyConfig
import app.proxy.serializer.SourceKind
import config.ConfigScope

/** The running core's controls: configuration overrides, state, providers and health checks. */
interface ProxyManager {
    /** The override in [scope]; its mode is null when not overridden. */
    fun getConfig(scope: ConfigScope): ProxyConfig

    /** Replaces the override in [scope]; takes effect on the running core at once. */
    fun setConfig(scope: ConfigScope, config: ProxyConfig)

    /** The loaded profile's own configuration (mode never null). */
    fun getDefaultConfig(): ProxyConfig

    /** The core's version, or null when no core is available. */
    fun getState(): String?

    /** Updates the provider [name] of kind [source]. */
    suspend fun update(source: SourceKind, name: String)

    /** Health-checks the group [name]. */
    suspend fun refresh(name: String)

    /** Re-applies the loaded profile. */
    suspend fun commit()
}
