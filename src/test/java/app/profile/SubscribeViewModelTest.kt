/*
 * Checks SubscribeViewModel built from the app graph's account repository and session manager,
 * plus the session's auth repository. After a paid monthly order, startRequest loads the account
 * and the plan. With the session signed out, the load sets error and clears isLoading, and retry
 * recovers once the session signs in again.
 */
package app.profile

import android.app.Application
import app.account.AppSession
import app.account.awaitMain
import app.auth.AccountRepository
import app.prefs.SessionManager
import app.util.ExpiryFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscribeViewModelTest {
    private val session = AppSession(RuntimeEnvironment.getApplication())
    private val graph = session.graph

    /**
     * Called inside each test after the panel has been set up, so every test gets a fresh view
     * model.
     */
    private fun viewModel() = SubscribeViewModel(
        graph.accountRepositoryProvider.get() as AccountRepository,
        graph.sessionManagerProvider.get() as SessionManager,
        session.authRepository,
        ExpiryFormatter(),
    )

    @After
    fun stop() = session.close()

    @Test
    fun showsAccountAndSubscription() {
        session.panel.setBalance(session.email, 1234)
        runBlocking {
            val plan = session.api.fetchPlans().first { it.prices.containsKey("month_price") }
            // Paying the monthly order gives the account the active plan that hasPlan and isValid
            // reflect.
            session.panel.markPaid(session.api.createOrder(plan.id, "month_price", null).tradeNo)
        }
        val viewModel = viewModel()

        viewModel.startRequest(false)
        awaitMain { viewModel.state.value.hasPlan && viewModel.state.value.email.isNotEmpty() }

        val state = viewModel.state.value
        assertEquals(session.email, state.email)
        // 1234 cents is formatted as 12.34.
        assertEquals("12.34", state.balance)
        assertTrue(state.isValid)
        // A month from now is 28 to 31 days away depending on the month, so a range is checked.
        assertTrue(state.daysUntilExpired!! in 28..31)
        assertNull(viewModel.error.value)
    }

    @Test
    fun loadErrorAndRetry() {
        session.signOut()
        val viewModel = viewModel()

        viewModel.startRequest(true)
        // Waits for the failed load to set the error.
        awaitMain { viewModel.error.value != null }
        assertFalse(viewModel.state.value.isLoading)

        session.signIn()
        viewModel.retry()
        // Waits for both the cleared error and the reloaded e-mail, so the final assertion reads
        // the recovered state.
        awaitMain { viewModel.error.value == null && viewModel.state.value.email.isNotEmpty() }
        assertEquals(session.email, viewModel.state.value.email)
    }
}
