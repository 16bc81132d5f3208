package app.ui.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.di.ScreenContent

/**
 * The app's content inside the theme (MaterialTheme's content in ScreenContent's theme block): the
 * auth screens' NavHost while signed out. A sign-in or sign-out switches it on the session's change.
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
            // The logged-in area (app.common.CommonUiUtils.GiftCardScreen, keyed by the account) joins
            // here once it compiles.
            composer.startReplaceGroup(2)
            composer.endReplaceGroup()
        }
    }
}
