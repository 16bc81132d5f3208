package home

import androidx.compose.runtime.saveable.Saver
import app.nav.compose.CachedSettings
import app.nav.compose.NavDestination
import snapshots.Sheet

/** The logged-in area's page stack: Home at the bottom, saved as the pages' names. */
object HomePageStack {
    fun create(): Sheet = Sheet().apply { add(NavDestination.Home) }

    /** The saver: the pages' names (LambdaBridge kind 1), restored by valueOf (MultiFunctionLambda 28). */
    @Suppress("UNCHECKED_CAST")
    val saver: Saver<Sheet, Any> = CachedSettings.cachedSettings as Saver<Sheet, Any>
}
