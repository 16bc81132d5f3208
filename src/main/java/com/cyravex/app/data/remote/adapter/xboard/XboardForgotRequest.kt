package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Resets the password with the e-mail code. */
@Serializable
data class XboardForgotRequest(
    val email: String,
    val password: String,
    @SerialName("email_code") val emailCode: String,
)
