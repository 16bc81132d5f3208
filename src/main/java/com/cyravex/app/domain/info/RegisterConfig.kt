package com.cyravex.app.domain.info

/** Whether registering needs an e-mail code, and whether it needs an invite code. */
data class RegisterConfig(
    val isEmailVerify: Boolean,
    val isInviteForce: Boolean,
)
