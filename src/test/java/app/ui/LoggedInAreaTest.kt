package app.ui

import android.content.Intent
import android.os.Looper
import com.cyravex.app.R
import java.time.Duration
import com.cyravex.app.MainActivity
import com.cyravex.app.host.Host
import com.cyravex.app.host.ScreenDriver
import crisp.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The logged-in area as the app joins it: a login opens the home page, whose entries open the other pages. */
@RunWith(RobolectricTestRunner::class)
class LoggedInAreaTest {
    private val host = Host()

    @After
    fun stop() = host.stop()

    @Test
    fun loginOpensTheHomePageWhoseEntriesOpenPagesAndSupportAndBackTwiceExits() {
        host.panel.addUser("ann@example.com", "secret-one")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val screen = ScreenDriver(activity).also { it.idle() }
        screen.type(activity.getString(R.string.login_account_hint), "ann@example.com")
        screen.type(activity.getString(R.string.login_password_hint), "secret-one")
        screen.tap(activity.getString(R.string.login_button))
        screen.idle(1000)
        host.pump()
        assertTrue(screen.texts().toString(), "Connect securely" in screen.texts())

        // The top bar's notices entry asks for the notices, whose page opens once they have loaded; back returns.
        screen.tap("Notices")
        screen.idle(1000)
        assertFalse(screen.texts().toString(), "Connect securely" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Welcome") })
        screen.back()
        assertTrue(screen.texts().toString(), "Connect securely" in screen.texts())
        // No plan yet: "Buy a plan" asks for the plans, whose page opens once they have loaded.
        screen.tap("Buy a plan")
        screen.idle(1000)
        assertTrue(screen.texts().toString(), screen.texts().any { "Starter" in it })
        screen.back()
        // The profile entry pushes its page at once.
        screen.tap("Profile")
        screen.idle(500)
        assertTrue(screen.texts().toString(), "Account: ann@example.com" in screen.texts())
        screen.back()
        // The top bar's support action opens the support chat for the signed-in user.
        screen.tap("Support")
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("ann@example.com", chat.getStringExtra(ChatActivity.EXTRA_EMAIL))

        screen.back()
        screen.back()
        assertTrue(activity.isFinishing)
    }

    /** Logs [email] in, chooses Starter on the plans page and pays it in the browser; the trade number. */
    private fun payStarterInTheBrowser(controller: ActivityController<MainActivity>, screen: ScreenDriver, email: String): String {
        val activity = controller.get()
        host.panel.addUser(email, "secret-two")
        screen.idle()
        screen.type(activity.getString(R.string.login_account_hint), email)
        screen.type(activity.getString(R.string.login_password_hint), "secret-two")
        screen.tap(activity.getString(R.string.login_button))
        screen.idle(1000)
        host.pump()
        screen.tap("Buy a plan")
        screen.idle(1000)
        screen.tap("Starter")
        screen.tap(screen.texts().first { it.startsWith(activity.getString(R.string.payment_pay)) })
        screen.idle(1000)
        screen.tap("Alipay")
        screen.tap(activity.getString(R.string.payment_confirm))
        screen.idle(1000)
        // The browser covers the app.
        val browser = shadowOf(activity).peekNextStartedActivity()
        assertEquals(listOf("${Intent.ACTION_VIEW} ${browser.dataString}"), screen.texts())
        return browser.data!!.getQueryParameter("trade_no")!!
    }

    @Test
    fun comingBackFromTheBrowsersPaymentPageStopsThePoll() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller)
        payStarterInTheBrowser(controller, screen, "bob@example.com")

        // The payment page is left unpaid: back in the app the poll stops and the confirm button is free again.
        screen.back()
        screen.idle(500)
        assertTrue(screen.texts().toString(), controller.get().getString(R.string.payment_confirm) in screen.texts())
    }

    @Test
    fun anOrderPaidWhileThePollRunsOpensMyOrdersAndTheHomePageShowsThePlan() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller)
        val tradeNo = payStarterInTheBrowser(controller, screen, "cy@example.com")

        assertTrue(host.panel.markPaid(tradeNo))
        // The poll asks every 3 s.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
            screen.idle(1000)
        }
        host.pump()
        // Back from the browser, My orders shows the order.
        screen.back()
        assertTrue(screen.texts().toString(), tradeNo in screen.texts())
        // The completed order refreshed the account: back home, the plan shows.
        screen.back()
        screen.back()
        screen.idle(1500)
        assertTrue(screen.texts().toString(), screen.texts().any { "Starter" in it })
        assertFalse(screen.texts().toString(), "Buy a plan" in screen.texts())
    }
}
