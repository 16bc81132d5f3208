/*
 * Launches MainActivity through Robolectric's full lifecycle, checks the login screen, then
 * follows the forgot-password route and back. ScreenDriver.show lists the visible elements as
 * strings prefixed by their kind: text, field, check or button. Each assertion matches the kind
 * and the resource string the screen should show.
 */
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
        assertTrue(shown.toString(), "text: ${activity.getString(R.string.login_title)}" in shown)
        // Fields are listed as "field: hint =" followed by their value, so they are matched by
        // prefix.
        assertTrue(shown.toString(), shown.any { it.startsWith("field: ${activity.getString(R.string.login_account_hint)} =") })
        assertTrue(shown.toString(), shown.any { it.startsWith("field: ${activity.getString(R.string.login_password_hint)} =") })
        // At least one checkbox starts unchecked, shown by an empty bracket pair at the end.
        assertTrue(shown.toString(), shown.any { it.startsWith("check:") && it.endsWith("[ ]") })
        assertTrue(shown.toString(), shown.any { it.endsWith(": ${activity.getString(R.string.login_remember_me)}") })
        assertTrue(shown.toString(), "button: ${activity.getString(R.string.login_button)}" in shown)

        // The auth graph's routes: the forgot-password route, and back to login.
        screen.tap("Forgot password?")
        assertTrue(screen.texts().toString(), "Reset your password" in screen.texts())
        // Back from the reset page returns to login instead of leaving the activity.
        screen.back()
        assertTrue(screen.texts().toString(), activity.getString(R.string.login_title) in screen.texts())
    }
}
