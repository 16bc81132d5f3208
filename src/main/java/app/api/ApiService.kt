/*
 * Declares every panel request the app makes as a suspending function that returns domain models,
 * whatever panel flavour answers it. Repositories such as PlanRepository and InviteRepository wrap
 * each call in safeApiCall, so a refusal reaches the screens as a failed Result. Order calls run
 * in sequence: createOrder yields the trade number that getOrderDetail, checkoutOrder and
 * cancelOrder take, and checkoutOrder's method id comes from getPaymentMethods.
 */
package app.api

import com.cyravex.app.domain.info.CommissionRecord
import com.cyravex.app.domain.info.EmailCodePurpose
import com.cyravex.app.domain.info.InviteInfo
import com.cyravex.app.domain.info.NoticeInfo
import com.cyravex.app.domain.info.ProxyNode
import com.cyravex.app.domain.info.RegisterConfig
import com.cyravex.app.domain.model.AuthResult
import com.cyravex.app.domain.model.CheckoutResult
import com.cyravex.app.domain.model.CouponResult
import com.cyravex.app.domain.model.CreateOrderResult
import com.cyravex.app.domain.model.Order
import com.cyravex.app.domain.model.PaymentMethod
import com.cyravex.app.domain.model.Plan
import com.cyravex.app.domain.model.SubscribeInfo
import com.cyravex.app.domain.model.TrafficResponse
import okhttp3.ResponseBody

/**
 * The panel's API in domain terms, whichever panel flavour serves it. Every call throws
 * [com.cyravex.app.data.remote.ApiException] (an IOException) when the panel refuses it.
 */
interface ApiService {
    suspend fun login(email: String, password: String): AuthResult

    /**
     * emailCode and inviteCode may be null; AuthRepository.register then builds the local session
     * from the returned AuthResult.
     */
    suspend fun register(email: String, password: String, emailCode: String?, inviteCode: String?): AuthResult

    suspend fun sendEmailCode(email: String, purpose: EmailCodePurpose)

    suspend fun forgotPassword(email: String, emailCode: String, password: String)

    suspend fun fetchRegisterConfig(): RegisterConfig

    suspend fun fetchUserInfo(): TrafficResponse

    suspend fun fetchSubscribeInfo(): SubscribeInfo

    suspend fun fetchServers(): List<ProxyNode>

    /**
     * page and pageSize select a slice of the notices; fetchCommissionRecords pages the same way.
     */
    suspend fun fetchNotices(page: Int, pageSize: Int): List<NoticeInfo>

    suspend fun fetchPlans(): List<Plan>

    suspend fun getPaymentMethods(): List<PaymentMethod>

    /**
     * couponCode may be null for an order without a coupon.
     */
    suspend fun createOrder(planId: Int, period: String, couponCode: String?): CreateOrderResult

    suspend fun getOrderDetail(tradeNo: String): Order

    suspend fun fetchOrders(): List<Order>

    suspend fun checkoutOrder(tradeNo: String, paymentMethod: Int): CheckoutResult

    suspend fun cancelOrder(tradeNo: String)

    suspend fun checkCoupon(code: String, planId: Int?): CouponResult

    suspend fun fetchInviteInfo(): InviteInfo

    suspend fun generateInviteCode(): Boolean

    suspend fun fetchCommissionRecords(page: Int, pageSize: Int): List<CommissionRecord>

    suspend fun fetchWithdrawMethods(): List<String>

    /**
     * transferAmount is in cents, as InviteRepository documents.
     */
    suspend fun transferCommission(transferAmount: Int): Boolean

    suspend fun withdrawCommission(withdrawMethod: String, withdrawAccount: String): Boolean

    suspend fun changePassword(oldPassword: String, newPassword: String)

    /**
     * AuthRepository mirrors this flag locally as trafficRemind, and updateRemindExpire's flag as
     * expireRemind, each as 1 or 0.
     */
    suspend fun updateRemindTraffic(enabled: Boolean)

    suspend fun updateRemindExpire(enabled: Boolean)

    suspend fun redeemGiftCard(code: String)

    /** Revokes every active session of the account that [authData] signs in as. */
    suspend fun revokeActiveSessions(authData: String)

    /** The body at an absolute [url], such as the subscription profile; the caller closes it. */
    suspend fun fetchSubscribeContent(url: String): ResponseBody
}
