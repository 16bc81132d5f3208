package app.model

/** The signed-in state; no session (null) is the signed-out state. */
data class UserSession(val info: UsageInfo)

/** The signed-in state under the name the sign-in task uses. */
typealias LoggedInState = UserSession
