package com.cyravex.app.domain.info

import kotlinx.serialization.Serializable

/**
 * A node of the panel's server list. The list itself gives only [id], [name] and [type]; the
 * connection fields are for a node read from a profile, and stay at their empty values otherwise.
 */
@Serializable
data class ProxyNode(
    val id: Int,
    val name: String,
    val type: ProxyType,
    val server: String,
    val port: Int,
    val uuid: String,
    val password: String,
    val cipher: String,
    val alterId: Int,
    val network: String,
    val path: String?,
    val tls: Boolean,
    val sni: String?,
    val latency: Int,
    val countryCode: String,
    val host: String?,
    val flow: String,
    val security: String,
    val remark: String,
    val online: Int,
)
