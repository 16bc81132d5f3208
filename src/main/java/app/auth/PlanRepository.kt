/*
 * Turns the panel's plan, order, coupon, payment and gift-card calls into Results for the billing
 * screens by wrapping each one in safeApiCall. Most calls pass the panel's answer through
 * unchanged. Order lists are mapped to OrderDetails, and a single order is wrapped in OrderDetail.
 * Only fetchOrders logs its failure.
 */
package app.auth

import app.api.AuthApi
import app.api.dto.Order
import app.billing.model.OrderDetail
import app.common.Logger
import app.model.OrderDetails
import app.model.SummaryItem
import app.network.safeApiCall
import com.cyravex.app.domain.model.CheckoutResult
import com.cyravex.app.domain.model.CouponResult
import com.cyravex.app.domain.model.CreateOrderResult
import com.cyravex.app.domain.model.Plan

class PlanRepository(private val authApi: AuthApi) {
    suspend fun createOrder(
        planId: Int,
        period: String,
        couponCode: String
    ): Result<CreateOrderResult> = safeApiCall {
        authApi.createOrder(planId, period, couponCode)
    }

    /**
     * onFailure logs under SLTE-Repo, with the message passed through Logger.describe, then
     * returns the same failed Result.
     */
    suspend fun fetchOrders(): Result<List<OrderDetails>> = safeApiCall {
        authApi.fetchOrders().map { it.toDomain() }
    }.onFailure { Logger.error(TAG, "fetchOrders failed: ${Logger.describe(it.message ?: "Unknown")}") }

    suspend fun fetchTicket(tradeNo: String): Result<OrderDetail> = safeApiCall {
        OrderDetail(authApi.getOrderDetail(tradeNo))
    }

    /**
     * Checks out tradeNo with the chosen payment method id and returns the panel's CheckoutResult.
     */
    suspend fun fetchDetail(tradeNo: String, paymentMethod: Int): Result<CheckoutResult> = safeApiCall {
        authApi.checkoutOrder(tradeNo, paymentMethod)
    }

    suspend fun fetchPlans(): Result<List<Plan>> = safeApiCall {
        authApi.fetchPlans()
    }

    suspend fun fetchPaymentMethods(): Result<List<SummaryItem>> = safeApiCall {
        authApi.getPaymentMethods()
    }

    suspend fun checkCoupon(code: String, planId: Int?): Result<CouponResult> = safeApiCall {
        authApi.checkCoupon(code, planId)
    }

    suspend fun cancelOrder(tradeNo: String): Result<Unit> = safeApiCall {
        authApi.cancelOrder(tradeNo)
    }

    suspend fun redeemGiftCard(code: String): Result<Unit> = safeApiCall {
        authApi.redeemGiftCard(code)
    }

    private companion object {
        const val TAG = "SLTE-Repo"
    }
}

/**
 * Both id and code carry the trade number, the key that fetchTicket, fetchDetail and cancelOrder
 * take.
 */
private fun Order.toDomain() = OrderDetails(
    id = tradeNo,
    name = planName,
    status = status,
    amount = totalAmount,
    expiresAt = createdAt,
    code = tradeNo
)
