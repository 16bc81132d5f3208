package app.core

import app.auth.AccountRepository
import app.auth.PlanRepository
import app.auth.ServerNodeRepository
import app.dashboard.CurrentTimeMillisFunction
import app.dashboard.DashboardStateMapper
import app.dashboard.UpdatedStateCoroutine
import app.dashboard.VpnController
import app.proxy.ProfileUpdateResult
import app.proxy.ProxyManager
import kotlinx.coroutines.sync.Mutex

/**
 * What the home page's refresh after a purchase or an update works with: the account's subscription,
 * the orders, the panel's nodes and the profile, one refresh at a time ([refreshMutex]).
 */
class DashboardInteractor(
    private val host: VpnController,
    val subscriptionRepository: AccountRepository,
    val orderRepository: PlanRepository,
    val nodeRepository: ServerNodeRepository,
    val profileManager: ProxyManager,
) {
    val refreshMutex = Mutex()

    val stateMapper = DashboardStateMapper

    fun clock(): Long = CurrentTimeMillisFunction()

    /** The profile changed (or not): the home page is read again, from the panel when it did. */
    suspend fun onProfileUpdated(result: ProfileUpdateResult) {
        UpdatedStateCoroutine(host, result).invoke(host.scope)
    }
}
