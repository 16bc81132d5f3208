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
sealed interface UpdateState

/** A check is running. */
object Checking : UpdateState

/** No prompt: nothing checked yet, or an automatic check found nothing to show. */
object Idle : UpdateState

/** A manual check found this version up to date. */
object UpToDate : UpdateState

/** A manual check found no version in the remote config. */
object NoVersion : UpdateState

/** The update prompt was answered: "later", or "update now" with [UpdateViewModel.confirmed] set. */
object PromptAnswered

/** The forced-update screen was left: the app closes. */
object CloseApp

/**
 * The update check and the about page: every remote-config snapshot is checked against this
 * version ([updateState], the prompt and the forced-update screen); [checkForUpdate] checks again
 * on request; [coreVersion] holds the proxy core's version once the core reports it.
 */
class UpdateViewModel(
    val remoteConfig: RemoteConfig,
    val proxyController: ProxyController,
) : ViewModel() {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val updateState = MutableStateFlow<UpdateState>(Idle)
    val uiState: StateFlow<UpdateState> get() = updateState

    /** The version and force flag last offered, so the same offer is not made twice in a row. */
    var lastKey: String? = null

    /** Set true to have automatic checks offer every newer version, not only forced ones. */
    var updatesEnabled: Boolean? = null

    /** The proxy core's version; null until the core reports it. */
    val coreVersion = MutableStateFlow<String?>(null)

    val effects = MutableStateFlow<Any?>(null)

    /** Set when the prompt was answered with "update now". */
    var confirmed = false

    /** The update's download progress in percent; null while no download runs. */
    val downloadState = MutableStateFlow<Int?>(null)

    private val tipState = MutableStateFlow<SubmitTip?>(null)
    val tip: StateFlow<SubmitTip?> = tipState.asStateFlow()

    init {
        viewModelScope.launch { with(ConfigCollector(this@UpdateViewModel)) { run() } }
        viewModelScope.launch { CoreVersionPoller(this@UpdateViewModel).run() }
    }

    /** The about page's check: fetches the remote config again and tells the result. */
    fun checkForUpdate() {
        if (updateState.value == Checking) return
        viewModelScope.launch {
            UpdateChecker(true, this@UpdateViewModel).run()
            tipState.value = when (updateState.value) {
                UpToDate -> SubmitTip(R.string.update_latest)
                NoVersion -> SubmitTip(R.string.update_check_failed)
                else -> null
            }
        }
    }

    fun consumeTip() {
        tipState.value = null
    }

    fun close() {
        effects.value = CloseApp
    }
}
