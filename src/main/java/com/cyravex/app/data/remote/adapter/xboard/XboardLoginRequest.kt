/*
 * Body of the Xboard login request: e-mail and password, both required.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.Serializable

@Serializable
data class XboardLoginRequest(
    val email: String,
    val password: String,
)
