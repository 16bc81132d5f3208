package app.ui.login

import androidx.compose.runtime.Composer
import androidx.navigation.compose.rememberNavController
import app.di.ScreenContent

/** The signed-out area as the session gate calls it: the auth screens' NavHost, starting on its login route. */
object LoginScreen {
    @JvmStatic
    fun Content(changed: Int, composer: Composer) {
        // A new controller for each signed-out stretch (the gate's group is left on sign-in).
        ScreenContent(2, rememberNavController()).invoke(composer, 0)
    }
}
