/*
 * Body of a registration request. Both codes may be null, but they have no defaults, so every
 * caller must pass them.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bRegisterRequest(
    @SerialName("email") val email: String,
    @SerialName("password") val password: String,
    @SerialName("email_code") val emailCode: String?,
    @SerialName("invite_code") val inviteCode: String?,
)
