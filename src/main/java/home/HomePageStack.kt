package home

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import app.nav.compose.NavDestination
import snapshots.Sheet

/** The logged-in area's page stack: Home at the bottom, saved as the pages' names. */
object HomePageStack {
    fun create(): Sheet = Sheet().apply { add(NavDestination.Home) }

    val saver: Saver<Sheet, Any> = listSaver(
        save = { stack -> stack.map { (it as NavDestination).name } },
        restore = { names -> Sheet().apply { names.forEach { add(NavDestination.valueOf(it as String)) } } },
    )
}
