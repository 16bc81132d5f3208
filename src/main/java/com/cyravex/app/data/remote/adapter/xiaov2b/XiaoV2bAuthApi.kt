/*
 * Implements AuthApi for the XiaoV2b panel by running each interface call inside RemoteCaller, so
 * network, HTTP and parse failures arrive as ApiException, then mapping the response's data field
 * to domain types. Guest calls go to guestApi, plan listing to planApi, and everything else to
 * userApi. When data is missing, calls that need an object throw an ApiException with a string
 * resource, list calls fall back to empty lists through unwrapList, and action calls become a
 * Boolean through unwrapBoolean. The class keeps no state beyond the three interfaces.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import com.cyravex.app.R
import com.cyravex.app.data.remote.ApiException
import com.cyravex.app.data.remote.adapter.RemoteCaller
import com.cyravex.app.data.remote.adapter.unwrapBoolean
import com.cyravex.app.data.remote.adapter.unwrapList
import com.cyravex.app.data.remote.adapter.unwrapOrNull
import com.cyravex.app.data.remote.api.AuthApi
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
import logging.Logger
import kotlinx.coroutines.CancellationException
import okhttp3.ResponseBody

/**
 * The XiaoV2b panel's [AuthApi]: the same calls as the Xboard adapter, over the XiaoV2b
 * interfaces and their own request and response shapes.
 */
class XiaoV2bAuthApi(
    private val guestApi: XiaoV2bGuestApi,
    private val userApi: XiaoV2bUserApi,
    private val planApi: XiaoV2bPlanApi,
) : AuthApi {

    /**
     * Returns the same userApi instance this adapter calls, not a copy.
     */
    fun userApi(): XiaoV2bUserApi = userApi

    override suspend fun login(email: String, password: String): AuthResult {
        // A successful HTTP answer whose data is null still fails here, with the empty-data
        // message, rather than returning a partial result.
        val data = RemoteCaller.call { guestApi.login(XiaoV2bLoginRequest(email, password)) }.data
            ?: throw ApiException("服务器返回数据为空", R.string.api_empty_data)
        Logger.info(TAG, "login success")
        return data.toDomain()
    }

    /**
     * Blank codes are passed as null, so an empty text field never reaches the panel as an empty
     * string.
     */
    override suspend fun register(email: String, password: String, emailCode: String?, inviteCode: String?): AuthResult {
        val data = RemoteCaller.call {
            guestApi.register(
                XiaoV2bRegisterRequest(
                    email, password,
                    emailCode?.takeIf { it.isNotBlank() },
                    inviteCode?.takeIf { it.isNotBlank() },
                ),
            )
        }.data ?: throw ApiException("服务器返回数据为空", R.string.api_empty_data)
        Logger.info(TAG, "register success")
        return data.toDomain()
    }

    override suspend fun sendEmailCode(email: String, purpose: EmailCodePurpose) {
        // The request's second argument is 0 for a registration code and 1 for a password-reset
        // code; the when is exhaustive, so a new purpose will not compile until it is mapped here.
        val isForget = when (purpose) {
            EmailCodePurpose.REGISTER -> 0
            EmailCodePurpose.FORGET_PASSWORD -> 1
        }
        // The response body is discarded; only a thrown ApiException signals failure.
        RemoteCaller.call { guestApi.sendEmailVerify(XiaoV2bSendCodeRequest(email, isForget)) }
    }

    override suspend fun forgotPassword(email: String, emailCode: String, password: String) {
        // The request is built as (email, password, emailCode), which differs from this method's
        // parameter order; keep it matching the request's constructor.
        RemoteCaller.call { guestApi.forgetPassword(XiaoV2bForgotRequest(email, password, emailCode)) }
    }

    override suspend fun fetchRegisterConfig(): RegisterConfig {
        val config = RemoteCaller.call { guestApi.fetchGuestConfig() }.data
            ?: throw ApiException("获取注册配置失败", R.string.api_get_register_config_failed)
        // Only the exact value 1 turns either switch on; 0, 2 or any other value leaves it off.
        return RegisterConfig(config.is_email_verify == 1, config.is_invite_force == 1)
    }

    override suspend fun fetchUserInfo(): TrafficResponse =
        (RemoteCaller.call { userApi.fetchUserInfo() }.data
            ?: throw ApiException("获取用户信息失败", R.string.api_get_user_info_failed)).toDomain()

    /**
     * Unlike user info, missing subscription data is not an error: it yields a default
     * SubscribeInfo().
     */
    override suspend fun fetchSubscribeInfo(): SubscribeInfo =
        RemoteCaller.call { userApi.fetchSubscribe() }.data?.toDomain() ?: SubscribeInfo()

    /**
     * Each server entry goes through the Xboard node rules; null data logs a warning and gives an
     * empty list.
     */
    override suspend fun fetchServers(): List<ProxyNode> =
        unwrapList(RemoteCaller.call { userApi.fetchServers() }.data, "fetchServers").map { it.toProxyNode() }

    override suspend fun fetchNotices(page: Int, pageSize: Int): List<NoticeInfo> =
        unwrapList(RemoteCaller.call { userApi.fetchNotices(page, pageSize) }.data, "fetchNotices").map { it.toDomain() }

    /**
     * Plans come from planApi, not userApi, and are mapped with the shared planPrices keys.
     */
    override suspend fun fetchPlans(): List<Plan> =
        unwrapList(RemoteCaller.call { planApi.fetchPlans() }.data, "fetchPlans").map { it.toPlan() }

    override suspend fun getPaymentMethods(): List<PaymentMethod> =
        unwrapList(RemoteCaller.call { userApi.fetchPaymentMethods() }.data, "getPaymentMethods").map { it.toPaymentMethod() }

    override suspend fun createOrder(planId: Int, period: String, couponCode: String?): CreateOrderResult {
        // The panel's data is the new trade number; couponCode is sent as given, null included.
        val tradeNo = RemoteCaller.call { userApi.saveOrder(XiaoV2bCreateOrderRequest(planId, period, couponCode)) }.data
            ?: throw ApiException("创建订单失败", R.string.api_create_order_failed)
        return CreateOrderResult(tradeNo)
    }

    override suspend fun getOrderDetail(tradeNo: String): Order =
        (RemoteCaller.call { userApi.fetchOrderDetail(tradeNo) }.data
            ?: throw ApiException("获取订单详情失败", R.string.api_get_order_detail_failed)).toDomain()

    override suspend fun fetchOrders(): List<Order> =
        unwrapList(RemoteCaller.call { userApi.fetchOrders() }.data, "fetchOrders").map { it.toDomain() }

    override suspend fun checkoutOrder(tradeNo: String, paymentMethod: Int): CheckoutResult {
        // Read raw because CheckoutResult.parse works on the response text; use closes the body
        // even if parsing throws.
        val result = RemoteCaller.callRaw { userApi.checkoutOrder(XiaoV2bCheckoutRequest(tradeNo, paymentMethod)) }
            .use { CheckoutResult.parse(it.string()) }
        // A null from parse becomes an ApiException, so callers never receive a null result.
        return result ?: throw ApiException("结算响应无法解析", R.string.api_checkout_response_unparseable)
    }

    override suspend fun cancelOrder(tradeNo: String) {
        RemoteCaller.call { userApi.cancelOrder(XiaoV2bCancelOrderRequest(tradeNo)) }
    }

    /**
     * planId may be null; missing data is reported as an invalid coupon.
     */
    override suspend fun checkCoupon(code: String, planId: Int?): CouponResult =
        (RemoteCaller.call { userApi.checkCoupon(XiaoV2bCouponCheckRequest(code, planId)) }.data
            ?: throw ApiException("优惠券无效", R.string.coupon_invalid)).toDisplay()

    override suspend fun fetchInviteInfo(): InviteInfo =
        (RemoteCaller.call { userApi.fetchInviteCodes() }.data
            ?: throw ApiException("获取邀请信息失败", R.string.api_get_invite_failed)).toModel()

    /**
     * True only when the panel's data is exactly true; null or false logs a warning and gives
     * false.
     */
    override suspend fun generateInviteCode(): Boolean =
        unwrapBoolean(RemoteCaller.call { userApi.saveInvite() }.data, "generateInviteCode")

    override suspend fun fetchCommissionRecords(page: Int, pageSize: Int): List<CommissionRecord> =
        unwrapList(RemoteCaller.call { userApi.fetchInviteDetails(page, pageSize) }.data, "fetchCommissionRecords")
            .map { it.toDomain() }

    override suspend fun fetchWithdrawMethods(): List<String> {
        // Missing config yields no methods rather than an error.
        val config = unwrapOrNull(RemoteCaller.call { userApi.fetchCommConfig() }.data, "fetchWithdrawMethods")
            ?: return emptyList()
        // Only a value that JsonIntParser reads as 1 closes withdrawals; null or any other number
        // leaves them open.
        val closed = config.withdrawClose?.let(JsonIntParser::toInteger) == 1
        // When open, a missing methods list also reads as empty.
        return if (closed) emptyList() else config.withdrawMethods ?: emptyList()
    }

    override suspend fun transferCommission(transferAmount: Int): Boolean =
        unwrapBoolean(RemoteCaller.call { userApi.transfer(XiaoV2bTransferRequest(transferAmount)) }.data, "transferCommission")

    override suspend fun withdrawCommission(withdrawMethod: String, withdrawAccount: String): Boolean =
        unwrapBoolean(
            RemoteCaller.call { userApi.withdrawTicket(WithdrawRequest(withdrawMethod, withdrawAccount)) }.data,
            "withdrawCommission",
        )

    override suspend fun changePassword(oldPassword: String, newPassword: String) {
        RemoteCaller.call { userApi.changePassword(XiaoV2bChangePasswordRequest(oldPassword, newPassword)) }
    }

    /**
     * Sets only remindTraffic, as 1 or 0, through the named argument.
     */
    override suspend fun updateRemindTraffic(enabled: Boolean) {
        RemoteCaller.call { userApi.updateUser(XiaoV2bUpdateUserRequest(remindTraffic = if (enabled) 1 else 0)) }
    }

    /**
     * Sets only remindExpire, as 1 or 0, through the named argument.
     */
    override suspend fun updateRemindExpire(enabled: Boolean) {
        RemoteCaller.call { userApi.updateUser(XiaoV2bUpdateUserRequest(remindExpire = if (enabled) 1 else 0)) }
    }

    override suspend fun redeemGiftCard(code: String) {
        RemoteCaller.call { userApi.redeemGiftCard(XiaoV2bGiftCardRedeemRequest(code)) }
    }

    /** Lists the sessions (keyed by id), then revokes each; a failed revoke is logged and skipped. */
    override suspend fun revokeActiveSessions(authData: String) {
        // No session data means nothing to revoke, so the method returns without error.
        val sessions = RemoteCaller.call { userApi.fetchActiveSessions(authData) }.data ?: return
        for (sessionId in sessions.keys) {
            try {
                // Each revoke runs inside its own RemoteCaller.call, so a failure is reported as
                // an exception for that one session only.
                RemoteCaller.call { revokeActiveSessionsStep(this, authData, sessionId) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(TAG, "revokeActiveSessions: 会话吊销失败，继续吊销其余会话")
            }
        }
    }

    /**
     * Unlike the other calls, this one is not wrapped in RemoteCaller, so failures propagate as
     * userApi throws them; the returned body must be closed by the caller.
     */
    override suspend fun fetchSubscribeContent(url: String): ResponseBody = userApi.fetchUrl(url)
}

/**
 * Log tag for this file's Logger calls, the same text as RemoteCaller's.
 */
private const val TAG = "SLTE-Api"
