package app.model

import kotlinx.serialization.Serializable

/**
 * The signed-in account as the app keeps it: the subscription [token], the login [email], the
 * e-mail the panel reports ([planNameOverride], the login e-mail until the first account fetch),
 * the Authorization value [authData], the balance as text in currency units ("12.34"), and the
 * expiry and traffic reminders as 1 or 0.
 */
@Serializable
data class UsageInfo(
    val token: String,
    val email: String,
    val planNameOverride: String,
    val authData: String,
    val subscribeToken: String,
    val balance: String,
    val expireRemind: Int,
    val trafficRemind: Int,
)
