package app.ui.session

import androidx.lifecycle.ViewModel
import app.model.UserSession
import app.prefs.SessionManager
import kotlinx.coroutines.flow.StateFlow

/** The root content's view of the session: signed in (the session) or signed out (null). */
class SessionViewModel(sessionManager: SessionManager) : ViewModel() {
    val session: StateFlow<UserSession?> = sessionManager.sessionFlow
}
