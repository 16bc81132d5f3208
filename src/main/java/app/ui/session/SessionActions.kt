package app.ui.session

import android.content.Context
import app.domain.model.SessionState
import com.cyravex.app.SlteApplication

/** The signed-in area's action (kind 1): the support chat, opened for the signed-in account. */
class SessionActions(
    private val viewModel: SessionViewModel,
    private val context: Context,
    private val loggedIn: SessionState.LoggedIn,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        (context.applicationContext as SlteApplication).crispManager.openChat(context)
        return Unit
    }
}
