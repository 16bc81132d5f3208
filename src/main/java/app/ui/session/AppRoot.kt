package app.ui.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.platform.LocalContext
import app.common.CommonUiUtils
import app.di.ScreenContent
import com.cyravex.app.SlteApplication

/**
 * The app's content inside the theme (MaterialTheme's content in ScreenContent's theme block): the
 * auth screens' NavHost while signed out, the logged-in area's page host while signed in. A sign-in or sign-out switches it on the session's change.
 */
object AppRoot : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Content()
        return Unit
    }

    @Composable
    fun Content(viewModel: SessionViewModel = hiltViewModel()) {
        val session = viewModel.session.collectAsState().value
        val composer: Composer = currentComposer
        if (session == null) {
            composer.startReplaceGroup(1)
            // A new controller for each signed-out stretch, so the auth graph starts on its login route.
            ScreenContent(2, rememberNavController()).invoke(composer, 0)
            composer.endReplaceGroup()
        } else {
            // The logged-in area, keyed by the account; its top bars' support action opens the chat.
            composer.startReplaceGroup(2)
            val context = LocalContext.current
            CommonUiUtils.GiftCardScreen(session.info.email) { (context.applicationContext as SlteApplication).crispManager.openChat(context) }
            composer.endReplaceGroup()
        }
    }
}
