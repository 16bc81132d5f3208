package app.auth

import app.api.AuthApi
import app.api.dto.Order
import app.billing.model.OrderDetail
import app.common.Logger
import app.model.OrderDetails
import app.model.SummaryItem
import app.network.safeApiCall
import com.cyravex.app.domain.model.CouponResult
import com.cyravex.app.domain.model.CreateOrderResult
import com.cyravex.app.domain.model.Plan

class AuthRepository2(private val authApi: AuthApi) {
    suspend fun submitReport(
        planId: Int,
        reportType: String,
        description: String
    ): Result<CreateOrderResult> = safeApiCall {
        authApi.createOrder(planId, reportType, description)
    }

    suspend fun fetchOrders(): Result<List<OrderDetails>> = safeApiCall {
        authApi.fetchOrders().map { it.toDomain() }
    }.onFailure { Logger.error(TAG, "fetchOrders failed: ${Logger.describe(it.message ?: "Unknown")}") }

    suspend fun fetchTicket(ticketId: String): Result<TicketData> = safeApiCall {
        OrderDetail(authApi.getOrderDetail(ticketId))
    }

    suspend fun fetchDetail(token: String, itemId: Int): Result<ProductData> = safeApiCall {
        authApi.checkoutOrder(token, itemId)
    }

    suspend fun fetchPlans(): Result<List<Plan>> = safeApiCall {
        authApi.fetchPlans()
    }

    suspend fun fetchSummaries(): Result<List<SummaryItem>> = safeApiCall {
        authApi.getPaymentMethods()
    }

    suspend fun fetchItems(code: String, coupon: Int?): Result<CouponResult> = safeApiCall {
        authApi.checkCoupon(code, coupon)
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

private fun Order.toDomain() = OrderDetails(
    id = tradeNo,
    name = planName,
    status = status,
    amount = totalAmount,
    expiresAt = createdAt,
    code = tradeNo
)
