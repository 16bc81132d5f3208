package app.domain.model

import app.model.UserSession

/** The session as the root gate switches on it: signed in (with the session), signed out, or still loading. */
sealed class SessionState {
    class LoggedIn(val user: UserSession) : SessionState()
    object LoggedOut : SessionState()
    object Loading : SessionState()

    companion object {
        /** The session manager's value: null is signed out. */
        fun of(session: UserSession?): SessionState = if (session == null) LoggedOut else LoggedIn(session)
    }
}
