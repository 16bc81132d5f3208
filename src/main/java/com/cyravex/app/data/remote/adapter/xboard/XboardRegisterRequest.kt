package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Blank codes are passed as null by the caller. */
@Serializable
data class XboardRegisterRequest(
    val email: String,
    val password: String,
    @SerialName("email_code") val emailCode: String?,
    @SerialName("invite_code") val inviteCode: String?,
)
