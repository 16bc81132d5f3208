package app.proxy.serializer

import kotlinx.serialization.Serializable

/** A configuration override of the core; a null [mode] leaves the profile's mode in force. */
@Serializable
data class ProxyConfig(@JvmField var mode: OutboundKind? = null)
