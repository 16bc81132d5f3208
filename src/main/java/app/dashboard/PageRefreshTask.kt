/*
 * Runs one dashboard refresh under the interactor's refresh mutex. It first polls until the
 * subscription becomes active (when there is no order ID) or the order completes (when there is
 * one), stopping after 60 seconds. It then updates the profile, reloads the node list and writes
 * the outcome into uiState. A profile-updated callback is launched in the given scope.
 */
package app.dashboard

import app.core.DashboardInteractor
import app.model.OrderStatus
import app.model.Subscription
import app.proxy.ProfileUpdateResult
import com.cyravex.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Dashboard页刷新任务。
 * 加锁后等待订单完成（有订单号时）或订阅生效（无订单号时），最长 60 秒、每 3 秒轮询一次；
 * 然后更新配置、拉取节点列表并写回界面状态。
 */
internal class PageRefreshTask(
    private val interactor: DashboardInteractor,
    private val uiState: MutableStateFlow<DashboardData>,
    private val orderId: String?,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // Concurrent run calls wait here, so only one refresh touches the repositories and uiState
        // at a time.
        interactor.refreshMutex.withLock {
            uiState.update { it.copy(isRefreshing = true) }

            // If clock returns 1000, the deadline is 61000, so polling stops at the first check at
            // or after that time.
            val deadline = interactor.clock() + 60_000L
            // If the first fetch already returns an active subscription, the order-less loop never
            // runs.
            var subscription: Subscription? =
                interactor.subscriptionRepository.getSubscribeInfo(true).getOrNull()
            var orderCompleted: Boolean

            if (orderId == null) {
                orderCompleted = true
                // 无订单号：轮询直到订阅生效或超时
                while (interactor.clock() < deadline &&
                    !(subscription != null && subscription.isActive)
                ) {
                    // A 3-second pause gives at most about 20 polls before the deadline.
                    delay(3000L)
                    subscription = interactor.subscriptionRepository.getSubscribeInfo(true).getOrNull()
                }
            } else {
                orderCompleted = false
                // 有订单号：轮询直到订单完成或超时
                while (interactor.clock() < deadline && !orderCompleted) {
                    val order = interactor.orderRepository.fetchTicket(orderId).getOrNull()
                    orderCompleted = order != null &&
                        OrderStatus.fromCode(order.statusCode) == OrderStatus.COMPLETED
                    if (!orderCompleted) {
                        delay(3000L)
                        // The subscription is refetched after every unfinished poll, so a
                        // timed-out order still leaves the latest subscription for the later
                        // steps.
                        subscription = interactor.subscriptionRepository.getSubscribeInfo(true).getOrNull()
                    }
                }
            }

            interactor.subscriptionRepository.getUsageInfo(false)
            if (orderCompleted) {
                // The loop skips refetching on the iteration that completes the order, so the
                // subscription is refreshed here instead.
                subscription = interactor.subscriptionRepository.getSubscribeInfo(true).getOrNull()
            }

            val active = subscription != null && subscription.isActive
            val updateResult = if (active) {
                interactor.profileManager.updateProfile()
            } else {
                ProfileUpdateResult.FAILED
            }

            interactor.nodeRepository.clearServerCache()
            var nodes = interactor.nodeRepository.fetchServers(true).getOrNull() ?: emptyList()
            // One retry after 3 seconds, and only when the subscription is active.
            if (nodes.isEmpty() && active) {
                delay(3000L)
                nodes = interactor.nodeRepository.fetchServers(true).getOrNull() ?: emptyList()
            }

            if (nodes.isNotEmpty()) {
                uiState.update { it.copy(serverName = nodes.first().name) }
            } else {
                uiState.update { it.copy(serverName = "--", currentIp = "--") }
            }

            interactor.stateMapper.applyResult(
                uiState,
                subscription ?: interactor.subscriptionRepository.subscribeInfo,
                // 字符串资源 ID
                if (!orderCompleted && orderId != null) R.string.purchase_order_pending else null,
            )

            if (active && updateResult != ProfileUpdateResult.FAILED) {
                // Launched in the scope, so run finishes and releases the mutex without waiting
                // for the callback.
                scope.launch { interactor.onProfileUpdated(updateResult) }
            }
        }
    }
}
