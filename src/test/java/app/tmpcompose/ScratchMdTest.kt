package app.tmpcompose

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.cyravex.app.host.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScratchMdTest {
    @Test
    fun md() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { app.ui.compose.renderHtml("# Title\n\nSome *text* and **bold** see [docs](https://x.y/z)\n\n1. one\n2. two\n\n- a\n- b\n\n```kotlin\nval x = 1\n```\n\n> quoted line\n", null, currentComposer, 0) }
        })
        val screen = ScreenDriver(activity)
        screen.idle(100)
        println("SCRATCH " + screen.show())
        screen.tap("Some text and bold see docs")
        assertEquals("https://x.y/z", shadowOf(activity).nextStartedActivity.dataString)
    }
}
