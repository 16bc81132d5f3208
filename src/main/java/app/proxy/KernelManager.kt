package app.proxy

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.action.ProfileActions
import app.log.Logger
import com.github.kr328.clash.service.RemoteService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The kernel manager: keeps the app bound to the core's service (rebinding after a loss), follows
 * its broadcasts and publishes whether the core runs ([enabledState]) and how often its profile
 * changed ([updateCounter]).
 */
class KernelManager(val environment: ProxyEnvironment) {
    @JvmField
    val context: Context = environment.context

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** True while running, false while stopped. */
    @JvmField
    val enabledState = MutableStateFlow(false)

    /** Counts the profile-updated broadcasts and reconnects. */
    val updateCounter = MutableStateFlow(0)

    @Volatile
    var bound = false

    /** The bound core service, shared with the controller through [environment]. */
    var remote: remote.RemoteService?
        get() = environment.remote
        set(value) {
            environment.remote = value
        }

    @Volatile
    var rebindJob: Job? = null

    @Volatile
    var rebindAttempts = 0

    @Volatile
    var connectionGeneration = 0

    /** The number of the last state sync started; an older sync does not publish. */
    @JvmField
    @Volatile
    var expectedMode = 0

    private val connection = CoreServiceConnection(this)

    private val receiver = ReceiverAdapter(0, this)

    /** Follows the core's started, stopped and profile-updated broadcasts. */
    fun register() {
        val filter = IntentFilter().apply {
            addAction(ProfileActions.ACTION_ENABLED)
            addAction(ProfileActions.ACTION_DISABLED)
            addAction(ProfileActions.ACTION_UPDATED)
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** Asks to bind the core's service; false when the system refuses. */
    fun tryBind(): Boolean = try {
        context.bindService(Intent(context, RemoteService::class.java), connection, Context.BIND_AUTO_CREATE)
    } catch (e: SecurityException) {
        Logger.warn("SLTE-Kernel", "bind: ${Logger.sanitize(e.message ?: "Unknown")}")
        false
    }

    /** Reads again whether the core runs; a newer call wins over one still running. */
    @Suppress("UNCHECKED_CAST")
    fun dispatchState() {
        val mode = ++expectedMode
        scope.launch(block = ConnectedStateSync(this, mode, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /** The service went away: forget it and start the rebind loop unless one runs. */
        fun onConnectionLost(state: KernelManager, reason: String) {
            Logger.warn("SLTE-Kernel", reason)
            state.bound = false
            state.remote = null
            if (state.rebindJob?.isActive != true) {
                state.rebindJob = state.scope.launch(block = RebindLoop(state))
            }
        }
    }
}
