package home

import androidx.compose.runtime.MutableState
import app.nav.compose.ClearPendingSelectionCoroutine
import snapshots.Sheet

/** The logged-in area's page-stack moves that the host (CommonUiUtils.GiftCardScreen) calls. */
object HomeNavigation {
    /** Once [canEnter] (the section's data has loaded), consumes the pending section and pushes its page. */
    suspend fun enterWhenReady(canEnter: Boolean, pageStack: Sheet, pendingSection: MutableState<HomeSection?>) {
        ClearPendingSelectionCoroutine(canEnter, pageStack, pendingSection, null).invokeSuspend(Unit)
    }
}
