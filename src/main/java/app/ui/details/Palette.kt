package app.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.proxy.ProxyController
import app.ui.compose.SubmitTip
import com.cyravex.app.R
import com.cyravex.app.data.remote.config.RemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Where the update check stands. */
sealed interface NoticeMapper

/** A check is running. */
object Checking : NoticeMapper

/** No prompt: nothing checked yet, or an automatic check found nothing to show. */
object LoginRequest : NoticeMapper

/** A manual check found this version up to date. */
object NoticeDto : NoticeMapper

/** A manual check found no version in the remote config. */
object InviteInfoDto : NoticeMapper

/** The update prompt was answered: "later", or "update now" with [Palette.confirmed] set. */
object PaletteReset

/** The forced-update screen was left: the app closes. */
object PaletteClose

/**
 * The update check and the about page: every remote-config snapshot is checked against this
 * version ([updateState], the prompt and the forced-update screen); [checkForUpdate] checks again
 * on request; [stateFlow] holds the proxy core's version once the core reports it.
 */
class Palette(
    val remoteConfig: RemoteConfig,
    val proxyController: ProxyController,
) : ViewModel() {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val updateState = MutableStateFlow<NoticeMapper>(LoginRequest)
    val uiState: StateFlow<NoticeMapper> get() = updateState

    /** The version and force flag last offered, so the same offer is not made twice in a row. */
    var lastKey: String? = null

    /** Set true to have automatic checks offer every newer version, not only forced ones. */
    var updatesEnabled: Boolean? = null

    /** The proxy core's version; null until the core reports it. */
    val stateFlow = MutableStateFlow<String?>(null)

    val effects = MutableStateFlow<Any?>(null)

    /** Set when the prompt was answered with "update now". */
    var confirmed = false

    /** The update's download progress in percent; null while no download runs. */
    val downloadState = MutableStateFlow<Int?>(null)

    private val tipState = MutableStateFlow<SubmitTip?>(null)
    val tip: StateFlow<SubmitTip?> = tipState.asStateFlow()

    init {
        viewModelScope.launch { with(ConfigCollector(this@Palette)) { run() } }
        viewModelScope.launch { CoreVersionPoller(this@Palette).run() }
    }

    /** The about page's check: fetches the remote config again and tells the result. */
    fun checkForUpdate() {
        if (updateState.value == Checking) return
        viewModelScope.launch {
            UpdateChecker(true, this@Palette).run()
            tipState.value = when (updateState.value) {
                NoticeDto -> SubmitTip(R.string.update_latest)
                InviteInfoDto -> SubmitTip(R.string.update_check_failed)
                else -> null
            }
        }
    }

    fun consumeTip() {
        tipState.value = null
    }

    fun close() {
        effects.value = PaletteClose
    }
}
