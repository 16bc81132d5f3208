package observers

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Refreshes a page when it comes back: the first resume only marks [resumed] (the page loads on
 * entry), every later one calls [onResume].
 */
class InviteScreenObserver(private val kind: Int, private val resumed: MutableState<Boolean>, private val onResume: () -> Unit) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        if (resumed.value) onResume() else resumed.value = true
    }
}
