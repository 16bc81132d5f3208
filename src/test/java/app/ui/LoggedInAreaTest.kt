package app.ui

import android.content.Intent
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
        screen.type(activity.getString(2131821002), "ann@example.com")
        screen.type(activity.getString(2131821005), "secret-one")
        screen.tap(activity.getString(2131821003))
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

    @Test
    fun comingBackFromTheBrowsersPaymentPageStopsThePoll() {
        host.panel.addUser("bob@example.com", "secret-two")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val screen = ScreenDriver(activity).also { it.idle() }
        screen.type(activity.getString(2131821002), "bob@example.com")
        screen.type(activity.getString(2131821005), "secret-two")
        screen.tap(activity.getString(2131821003))
        screen.idle(1000)
        host.pump()
        screen.tap("Buy a plan")
        screen.idle(1000)
        screen.tap("Starter")
        screen.tap(screen.texts().first { it.startsWith(activity.getString(2131821245)) })
        screen.idle(1000)
        screen.tap("Alipay")
        screen.tap(activity.getString(2131821263))
        screen.idle(1000)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertFalse(screen.texts().toString(), activity.getString(2131821263) in screen.texts())

        // The payment page is left unpaid: back in the app the poll stops and the confirm button is free again.
        controller.pause().resume()
        screen.idle(500)
        assertTrue(screen.texts().toString(), activity.getString(2131821263) in screen.texts())
    }
}

