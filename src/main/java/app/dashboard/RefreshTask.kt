package app.dashboard

import app.nav.compose.NavigationCoordinator

/** Runs the coordinator's navigation with refreshing requested. */
class RefreshTask(private val repository: NavigationCoordinator) {
    /**
     * Each run always passes refreshIfNeeded as true.
     */
    suspend fun run() {
        repository.navigate(refreshIfNeeded = true)
    }
}
