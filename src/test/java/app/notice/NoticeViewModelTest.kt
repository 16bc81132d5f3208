/*
 * Runs NoticeViewModel against a panel session and waits on the main looper for phase ready. The
 * first test checks the notice order and that a refresh keeps the current list while phase is
 * refreshing. The second checks that a failed load still ends in ready, with an error and an empty
 * list, and that loadNotices clears both once the session is signed in again.
 */
package app.notice

import android.app.Application
import app.account.PanelSession
import app.account.awaitMain
import app.repository.NoticeRepository
import com.cyravex.app.R
import loading.LoadPhase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticeViewModelTest {
    private val session = PanelSession(RuntimeEnvironment.getApplication())

    @After
    fun stop() = session.close()

    @Test
    fun listsTheNoticesNewestFirstAndRefreshes() {
        val viewModel = NoticeViewModel(NoticeRepository(session.api))
        awaitMain { viewModel.uiState.value.phase == LoadPhase.ready }
        val titles = viewModel.uiState.value.notices.map { it.title }

        viewModel.refresh()
        // Read right after refresh, before the looper runs, so this is the refreshing state with
        // the old list still in place.
        assertEquals(LoadPhase.refreshing, viewModel.uiState.value.phase)
        assertEquals(titles, viewModel.uiState.value.notices.map { it.title })
        awaitMain { viewModel.uiState.value.phase == LoadPhase.ready }

        // With the list newest first, Welcome is expected at the end.
        assertEquals("Welcome", titles.last())
        assertEquals(titles, viewModel.uiState.value.notices.map { it.title })
        assertNull(viewModel.uiState.value.errorMessageRes)
    }

    @Test
    fun loadErrorAndRetry() {
        session.signOut()
        val viewModel = NoticeViewModel(NoticeRepository(session.api))
        // A failed load also ends in ready with the error set, so waiting on ready works for both
        // outcomes.
        awaitMain { viewModel.uiState.value.phase == LoadPhase.ready }
        assertEquals(R.string.common_request_failed, viewModel.uiState.value.errorMessageRes)
        assertEquals(emptyList<Any>(), viewModel.uiState.value.notices)

        session.signIn()
        viewModel.loadNotices()
        awaitMain { viewModel.uiState.value.phase == LoadPhase.ready }

        assertNull(viewModel.uiState.value.errorMessageRes)
        assertEquals(true, viewModel.uiState.value.notices.isNotEmpty())
    }
}
