package app.ui.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.model.SessionState
import app.model.UserSession
import app.prefs.SessionManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The root content's view of the session: signed in (the session) or signed out (null). */
class SessionViewModel(sessionManager: SessionManager) : ViewModel() {
    val session: StateFlow<UserSession?> = sessionManager.sessionFlow

    /** The same as the session gate switches on it (SessionScreenContent block 1). */
    val state: StateFlow<SessionState> =
        session.map(SessionState::of).stateIn(viewModelScope, SharingStarted.Eagerly, SessionState.of(session.value))
}
