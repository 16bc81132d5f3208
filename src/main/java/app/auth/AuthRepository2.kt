package app.auth

import app.api.AuthApi
import app.api.dto.Order
import app.common.Logger
import app.model.OrderDetails
import app.model.SummaryItem
import app.network.safeApiCall

class AuthRepository2(private val authApi: AuthApi) {
    suspend fun submitReport(
        planId: Int,
        reportType: String,
        description: String
    ): Result<Unit> = safeApiCall {
        authApi.submitReport(planId, reportType, description)
    }

    suspend fun fetchOrders(): Result<List<OrderDetails>> = safeApiCall {
        authApi.fetchOrders().map { it.toDomain() }
    }.onFailure { Logger.error(TAG, "fetchOrders failed: ${Logger.describe(it.message ?: "Unknown")}") }

    suspend fun fetchTicket(ticketId: String): Result<TicketData> = safeApiCall {
        authApi.fetchTicket(ticketId)
    }

    suspend fun fetchDetail(token: String, itemId: Int): Result<ProductData> = safeApiCall {
        authApi.fetchDetail(itemId, token)
    }

    suspend fun fetchListing(): Result<ListingData> = safeApiCall {
        authApi.fetchListing()
    }

    suspend fun fetchSummaries(): Result<List<SummaryItem>> = safeApiCall {
        authApi.fetchPaymentMethods().map {
            SummaryItem(
                name = it.name,
                code = it.code,
                iconUrl = it.iconUrl,
                enabled = it.enabled
            )
        }
    }

    suspend fun fetchItems(userId: String, limit: Int?): Result<ListingData> = safeApiCall {
        authApi.fetchItems(userId, limit)
    }

    suspend fun fetchProfile(token: String): Result<ProfileResponse> = safeApiCall {
        authApi.fetchProfile(token)
    }

    private companion object {
        const val TAG = "SLTE-Repo"
    }
}

private fun Order.toDomain() = OrderDetails(
    orderId = orderId,
    orderNo = orderNo,
    status = status,
    paymentStatus = paymentStatus,
    totalAmount = totalAmount,
    paidAmount = paidAmount,
    createdAt = createdAt,
    paidAt = paidAt,
    packageName = packageName,
    countryName = countryName,
    countryCode = countryCode,
    planDays = planDays,
    rechargeType = rechargeType
)
