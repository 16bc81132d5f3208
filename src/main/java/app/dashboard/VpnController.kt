package app.dashboard

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import app.auth.PlanRepository
import app.auth.ServerNodeRepository
import app.core.DashboardInteractor
import app.proxy.ProxyController
import app.proxy.ProxyManager
import app.proxy.SpeedTestJob
import app.proxy.KernelManager
import com.github.kr328.clash.service.TunService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The home page (also called MainViewModel, HomeViewModel and DashboardViewModel): the connection
 * to the core's service, the subscription's usage and plan, the node, mode and exit IP, updating the
 * subscription and the speed test.
 */
class VpnController(
    val proxy: ProxyController,
    val syncState: KernelManager,
    val profileManager: ProxyManager,
    accountRepository: AccountRepository,
    orderRepository: PlanRepository,
    val nodeRepository: ServerNodeRepository,
) : ViewModel() {
    val state = MutableStateFlow(
        DashboardData(
            usedBytes = 0L, totalBytes = 0L, isValid = false, hasPlan = false, planName = "",
            daysUntilExpired = 0, expiredAt = 0L, serverName = "--", proxyMode = "", currentIp = "--",
            ipCountryCode = null, isConnected = false, isConnecting = false, isRefreshing = false,
            dataLoaded = false, errorMessageRes = null, isUpdating = false,
        ),
    )

    val uiState: MutableStateFlow<DashboardData>
        get() = state

    val dashboardState: MutableStateFlow<DashboardData>
        get() = state

    /** Where the kernel's steps run. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val scope: CoroutineScope
        get() = viewModelScope

    val monitor = ConnectionMonitor(syncState, proxy.prefs)

    /** The home page as the refresh-all after a completed order reaches it (ActionRunner kind 6). */
    val connection = PageConnection(this)

    val stateMachine = ServiceStateMachine(this)

    /** The connection's status as the status card names it (LoadDataCoroutine). */
    val connectionStatus = ConnectionStatusTexts(state)

    /** The connection as an on/off option (LoadStateCoroutine, SetBooleanCoroutine): this view model. */
    val optionController: VpnController
        get() = this

    val interactor = DashboardInteractor(this, accountRepository, orderRepository, nodeRepository, profileManager)

    init {
        viewModelScope.launch { CollectStatusCoroutine(this@VpnController) }
        viewModelScope.launch { CollectSelectionCoroutine(this@VpnController) }
        stateMachine.observe(state, viewModelScope)
        refresh()
    }

    /** Connects once the VPN permission is granted: the profile is made ready and the core's service started. */
    fun startVpn() {
        state.update { it.copy(isConnecting = true, errorMessageRes = null) }
        ToggleConnectionTask(this)()
    }

    /** Disconnects: the core's service is stopped. */
    fun stopVpn() {
        val context = syncState.context
        context.stopService(Intent(context, TunService::class.java))
    }

    /** Re-downloads the subscription, the account and the nodes, and updates the profile. */
    fun updateSubscription() {
        viewModelScope.launch { PageRefreshTask(interactor, state, null, viewModelScope).run() }
    }

    /** Reads the subscription, the nodes and the core's state again. */
    fun refresh() {
        viewModelScope.launch { refresh(this@VpnController, false) }
    }

    /** Switches the proxy mode to [mode] (a mode label); the choice is kept and reaches the core. */
    fun setProxyMode(mode: String) {
        viewModelScope.launch {
            SetProxyModeCoroutine(this@VpnController, mode)
            state.update { it.copy(proxyMode = mode) }
        }
    }

    /** Reads the subscription, the nodes and the core's state into [state] (this view model's) in [scope]. */
    fun load(state: MutableStateFlow<DashboardData>, scope: CoroutineScope) {
        scope.launch { refresh(this@VpnController, false) }
    }

    /** Connects ([enabled]) or disconnects; [state] (this view model's) shows the step. */
    fun setEnabled(state: MutableStateFlow<DashboardData>, enabled: Boolean) {
        if (enabled) startVpn() else stopVpn()
    }

    fun clearError() {
        state.update { it.copy(errorMessageRes = null) }
    }

    /** Measures every node; the delays are kept when any node answered. */
    fun startSpeedTest() {
        viewModelScope.launch {
            state.update { it.copy(isUpdating = true) }
            try {
                SpeedTestJob(proxy)()
            } finally {
                state.update { it.copy(isUpdating = false) }
            }
            refresh()
        }
    }

    companion object {
        /** Reads the subscription ([force]: from the panel), the nodes and the core's state into [vm]'s state. */
        suspend fun refresh(vm: VpnController, force: Boolean) {
            val accounts = vm.interactor.subscriptionRepository
            val subscription = accounts.getSubscribeInfo(force).getOrNull() ?: accounts.subscribeInfo
            DashboardStateMapper.applyResult(vm.state, subscription, vm.state.value.errorMessageRes)
            LoadServersTask(vm.nodeRepository, vm.state).run()
            LaunchInitCoroutine(vm)
        }
    }
}

/** The name the dashboard panel gives the home page's view model. */
typealias DashboardViewModel = VpnController

/**
 * The home page's refresh as the refresh-all calls it: whether the core runs, then the subscription, the account and
 * the nodes read again (PageRefreshTask).
 */
class PageConnection(private val home: VpnController) {
    fun refresh() {
        home.monitor.refresh()
        home.updateSubscription()
    }
}
