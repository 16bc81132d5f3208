/*
 * Injects activity fields from the context-available callback. The injected flag makes repeat
 * calls do nothing, and the activity graph supplies the theme preference.
 */
package di

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.di.ActivityGraph
import com.cyravex.app.MainActivity

/** Injects [activity]'s members once its context is available; [kind] 0 is MainActivity. */
class ContextListener(val activity: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            0 -> {
                val mainActivity = activity as MainActivity
                // Stops a second callback from injecting again.
                if (!mainActivity.injected) {
                    mainActivity.injected = true
                    val component = mainActivity.generatedComponent() as ActivityGraph
                    mainActivity.themePreference = component.themePreference()
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
