package com.cyravex.app.domain.model

/**
 * What login and register return: [token] is the subscription token, [authData] the value sent in
 * the Authorization header.
 */
data class AuthResult(
    val token: String,
    val authData: String,
)
