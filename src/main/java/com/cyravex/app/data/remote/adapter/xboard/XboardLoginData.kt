package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What login and register answer: the subscription token and the Authorization value. */
@Serializable
data class XboardLoginData(
    val token: String,
    @SerialName("auth_data") val authData: String,
)
