package app.ui.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.platform.LocalContext
import app.ui.compose.SessionScreenContent

/**
 * The app's content inside the theme (MaterialTheme's content in ScreenContent's theme block): the
 * session gate, SessionScreenContent block 1, with the session's view model, the context and the
 * session state: the auth screens' NavHost while signed out, the logged-in area's page host while
 * signed in. A sign-in or sign-out switches it on the session's change.
 */
object AppRoot : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Content()
        return Unit
    }

    @Composable
    fun Content(viewModel: SessionViewModel = hiltViewModel()) {
        val state = viewModel.state.collectAsState()
        SessionScreenContent(viewModel, LocalContext.current, state, 1).invoke(currentComposer, 0)
    }
}
