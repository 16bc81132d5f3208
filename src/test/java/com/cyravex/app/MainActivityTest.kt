package com.cyravex.app

import com.cyravex.app.host.ScreenDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app starts, as Android starts it, to its login screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheLoginScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenDriver(activity).also { it.idle() }
        val shown = screen.show()
        // 2131821008 title, 2131821002 e-mail hint, 2131821005 password hint, 2131821006 remember me, 2131821003 log in.
        assertTrue(shown.toString(), "text: ${activity.getString(2131821008)}" in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("field: ${activity.getString(2131821002)} =") })
        assertTrue(shown.toString(), shown.any { it.startsWith("field: ${activity.getString(2131821005)} =") })
        assertTrue(shown.toString(), shown.any { it.startsWith("check:") && it.endsWith("[ ]") })
        assertTrue(shown.toString(), shown.any { it.endsWith(": ${activity.getString(2131821006)}") })
        assertTrue(shown.toString(), "button: ${activity.getString(2131821003)}" in shown)

        // The auth graph's routes: the forgot-password route, and back to login.
        screen.tap("Forgot password?")
        assertTrue(screen.texts().toString(), "Reset your password" in screen.texts())
        screen.back()
        assertTrue(screen.texts().toString(), activity.getString(2131821008) in screen.texts())
    }
}
