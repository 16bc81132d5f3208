package app.theme

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import app.di.ScreenContent

/** The app's theme around all its content, and the system bars drawn to match it. */
object SystemBars {
    /**
     * Picks the dark or light colour scheme, gives the status and navigation bars light or dark
     * icons to match, and draws the app inside the theme (ScreenContent's theme block).
     */
    @JvmStatic
    fun apply(darkTheme: Boolean, composer: Composer, changed: Int) {
        val colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()
        val view = composer.consume(LocalView)
        SideEffect {
            var context = view.context
            while (context !is Activity && context is ContextWrapper) context = context.baseContext
            val window = (context as? Activity)?.window ?: return@SideEffect
            val controller = WindowCompat.getInsetsController(window, view)
            controller.isAppearanceLightStatusBars = !darkTheme
            controller.isAppearanceLightNavigationBars = !darkTheme
        }
        ScreenContent(colorScheme).invoke(composer, 0)
    }
}
