/*
 * Implements AuthApi for an Xboard panel by delegating to three injected services: authApi for
 * guest calls such as login, register and email codes, userApi for account, order, commission and
 * session calls, and userPlanApi for plans. Each method builds an Xboard request object and runs
 * the service call inside RemoteCaller.call, or RemoteCaller.callRaw for checkout. It then maps
 * the response's data to a domain model. When data is null, some methods throw ApiException with a
 * message and string resource, and others fall back to an empty or default value. The class holds
 * no mutable state.
 */
package com.cyravex.app.data.remote.adapter.xboard

import okhttp3.ResponseBody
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
import com.cyravex.app.data.remote.adapter.xboard.XboardGuestApi as XboardAuthService
import com.cyravex.app.data.remote.adapter.xboard.XboardPlanApi as XboardUserPlanApi
import com.cyravex.app.data.remote.adapter.xboard.XboardForgotRequest as XboardForgotPasswordRequest
import com.cyravex.app.data.remote.adapter.xboard.XboardGiftCardRedeemRequest as XboardRedeemGiftCardRequest
import com.cyravex.app.data.remote.adapter.xboard.XboardWithdrawRequest as XboardWithdrawTicketRequest
import com.cyravex.app.data.remote.adapter.xboard.XboardCheckoutRequest as XboardCheckoutOrderRequest
import com.cyravex.app.data.remote.adapter.xboard.XboardCouponCheckRequest as XboardCheckCouponRequest
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Xboard 面板的 [AuthApi] 适配实现。
 *
 * 协议请求体只在本类中使用，出参一律为领域模型。
 */
class XboardAuthApi(
    private val authApi: XboardAuthService,
    private val userApi: XboardUserApi,
    private val userPlanApi: XboardUserPlanApi,
) : AuthApi {

    /**
     * Blank or whitespace-only email and invite codes are sent as null instead of as strings, so "
     * " and null reach the server the same way.
     */
    override suspend fun register(
        email: String,
        password: String,
        emailCode: String?,
        inviteCode: String?,
    ): AuthResult {
        val response = RemoteCaller.call {
            authApi.register(
                XboardRegisterRequest(
                    email, password,
                    emailCode?.takeIf { it.isNotBlank() },
                    inviteCode?.takeIf { it.isNotBlank() },
                ),
            )
        }
        // A response without data is turned into ApiException with the shared empty-data resource,
        // so callers never receive a partial AuthResult.
        val data = response.data ?: throw ApiException("服务器返回数据为空", R.string.api_empty_data)
        Logger.info(TAG, "register success")
        return data.toDomain()
    }

    override suspend fun getOrderDetail(tradeNo: String): Order {
        // The trade number is passed through unchanged; a null data payload becomes the
        // order-detail failure exception.
        val xboardOrder = RemoteCaller.call { userApi.fetchOrderDetail(tradeNo) }.data
            ?: throw ApiException("获取订单详情失败", R.string.api_get_order_detail_failed)

        return xboardOrder.toDomain()
    }

    override suspend fun fetchSubscribeInfo(): SubscribeInfo {
        // Unlike most fetches here, missing data is not an error: the caller gets a default
        // SubscribeInfo built from its constructor defaults.
        val subscribeData = RemoteCaller.call { userApi.fetchSubscribe() }.data
            ?: return SubscribeInfo()

        return subscribeData.toDomain()
    }

    override suspend fun fetchInviteInfo(): InviteInfo {
        val inviteData = RemoteCaller.call { userApi.fetchInviteCodes() }.data
            ?: throw ApiException("获取邀请信息失败", R.string.api_get_invite_failed)

        return inviteData.toDomain()
    }

    override suspend fun fetchRegisterConfig(): RegisterConfig {
        val guestConfig = RemoteCaller.call { authApi.fetchGuestConfig() }.data
            ?: throw ApiException("获取注册配置失败", R.string.api_get_register_config_failed)

        // Both flags are true only for the exact value 1, so 0, 2 or any other number reads as
        // false.
        return RegisterConfig(
            isEmailVerify = guestConfig.is_email_verify == 1,
            isInviteForce = guestConfig.is_invite_force == 1,
        )
    }

    override suspend fun fetchNotices(page: Int, pageSize: Int): List<NoticeInfo> {
        // The data and a label naming this method go to unwrapList, and each returned entry is
        // mapped to NoticeInfo.
        val notices = unwrapList(RemoteCaller.call { userApi.fetchNotices(page, pageSize) }.data, "fetchNotices")

        return notices.map { it.toDomain() }
    }

    override suspend fun fetchWithdrawMethods(): List<String> {
        // There are three ways to get an empty list: unwrapOrNull yields null, the close flag is
        // 1, or the method list itself is null. For example, a close value of 0 with a null list
        // still returns emptyList().
        val config = unwrapOrNull(RemoteCaller.call { userApi.fetchCommConfig() }.data, "fetchWithdrawMethods")
            ?: return emptyList()

        // 值为 1 表示提现已关闭
        return if (config.withdrawCloseValue == 1) emptyList()
        else config.withdrawMethodList ?: emptyList()
    }

    override suspend fun fetchCommissionRecords(page: Int, pageSize: Int): List<CommissionRecord> {
        val details = unwrapList(
            RemoteCaller.call { userApi.fetchInviteDetails(page, pageSize) }.data,
            "fetchCommissionRecords",
        )

        return details.map { it.toDomain() }
    }

    /**
     * Named arguments put emailCode after password in the request. The success line is logged only
     * once the call has returned.
     */
    override suspend fun forgotPassword(email: String, emailCode: String, password: String) {
        RemoteCaller.call {
            authApi.forgetPassword(
                XboardForgotPasswordRequest(
                    email = email,
                    password = password,
                    emailCode = emailCode,
                ),
            )
        }

        Logger.info(TAG, "forgotPassword success")
    }

    /**
     * Only remindTraffic is given to the request. Every other field relies on the constructor's
     * defaults.
     */
    override suspend fun updateRemindTraffic(enabled: Boolean) {
        // Xboard 以 1/0 表示开关
        RemoteCaller.call {
            userApi.updateUser(XboardUpdateUserRequest(remindTraffic = if (enabled) 1 else 0))
        }
    }

    /**
     * Mirrors updateRemindTraffic but sets only remindExpire, with true sent as 1 and false as 0.
     */
    override suspend fun updateRemindExpire(enabled: Boolean) {
        RemoteCaller.call {
            userApi.updateUser(XboardUpdateUserRequest(remindExpire = if (enabled) 1 else 0))
        }
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String) {
        RemoteCaller.call {
            userApi.changePassword(
                XboardChangePasswordRequest(
                    oldPassword = oldPassword,
                    newPassword = newPassword,
                ),
            )
        }
    }

    override suspend fun redeemGiftCard(code: String) {
        RemoteCaller.call { userApi.redeemGiftCard(XboardRedeemGiftCardRequest(code = code)) }

        Logger.info(TAG, "redeemGiftCard success")
    }

    override suspend fun sendEmailCode(email: String, purpose: EmailCodePurpose) {
        // Because this when is an expression over the enum, adding a new EmailCodePurpose stops
        // compilation until it gets a mapping here.
        val isForget = when (purpose) {
            EmailCodePurpose.REGISTER -> 0
            EmailCodePurpose.FORGET_PASSWORD -> 1
        }

        RemoteCaller.call {
            authApi.sendEmailVerify(XboardSendCodeRequest(email = email, isforget = isForget))
        }

        Logger.info(TAG, "sendEmailCode success purpose=$purpose")
    }

    override suspend fun fetchServers(): List<ProxyNode> {
        val servers = unwrapList(RemoteCaller.call { userApi.fetchServers() }.data, "fetchServers")

        return servers.map { it.toProxyNode() }
    }

    /**
     * The Boolean comes from unwrapBoolean applied to the data with this method's label, and the
     * amount is sent unchanged as an Int.
     */
    override suspend fun transferCommission(transferAmount: Int): Boolean {
        val response = RemoteCaller.call {
            userApi.transfer(
                XboardTransferRequest(
                    transferAmount = transferAmount,
                ),
            )
        }

        return unwrapBoolean(response.data, "transferCommission")
    }

    override suspend fun withdrawCommission(withdrawMethod: String, withdrawAccount: String): Boolean {
        val response = RemoteCaller.call {
            userApi.withdrawTicket(
                XboardWithdrawTicketRequest(
                    withdrawMethod = withdrawMethod,
                    withdrawAccount = withdrawAccount,
                ),
            )
        }

        return unwrapBoolean(response.data, "withdrawCommission")
    }

    override suspend fun fetchPlans(): List<Plan> {
        val plans = unwrapList(RemoteCaller.call { userPlanApi.fetchPlans() }.data, "fetchPlans")

        return plans.map { it.toPlan() }
    }

    override suspend fun checkoutOrder(tradeNo: String, paymentMethod: Int): CheckoutResult {
        // 结算接口返回原始字符串，走原始调用后自行解析
        val result = RemoteCaller.callRaw {
            userApi.checkoutOrder(XboardCheckoutOrderRequest(tradeNo = tradeNo, method = paymentMethod))
        }.use { response -> CheckoutResult.parse(response.string()) }

        return result ?: throw ApiException("结算响应无法解析", R.string.api_checkout_response_unparseable)
    }

    /**
     * The returned data is used directly as the trade number. The coupon code is forwarded as
     * given, and blank strings are not turned into null here.
     */
    override suspend fun createOrder(planId: Int, period: String, couponCode: String?): CreateOrderResult {
        val tradeNo = RemoteCaller.call {
            userApi.saveOrder(
                XboardCreateOrderRequest(
                    planId = planId,
                    period = period,
                    couponCode = couponCode,
                ),
            )
        }.data ?: throw ApiException("创建订单失败", R.string.api_create_order_failed)

        return CreateOrderResult(tradeNo = tradeNo)
    }

    override suspend fun getPaymentMethods(): List<PaymentMethod> {
        val methods = unwrapList(RemoteCaller.call { userApi.fetchPaymentMethods() }.data, "getPaymentMethods")

        return methods.map { it.toPaymentMethod() }
    }

    override suspend fun generateInviteCode(): Boolean {
        val response = RemoteCaller.call { userApi.saveInvite() }

        return unwrapBoolean(response.data, "generateInviteCode")
    }

    /**
     * The authData argument is threaded into every request, so this method does not depend on any
     * token held elsewhere.
     */
    override suspend fun revokeActiveSessions(authData: String) {
        // 拉取活跃会话 ID 并逐个吊销
        val data = RemoteCaller.call { userApi.fetchActiveSessions(authData) }.data ?: return

        // 兼容两种形态：数组中每个会话对象的 "id" 字段，或对象的顶层 key
        val sessionIds = when (data) {
            is JsonArray -> data.mapNotNull { element ->
                ((element as? JsonObject)?.get("id") as? JsonPrimitive)?.content
            }

            is JsonObject -> data.keys.toList()

            else -> emptyList()
        }
        // An empty list is logged but not thrown, and the loop below then simply does nothing.
        if (sessionIds.isEmpty()) {
            // 只记录错误，不抛异常
            Logger.error(TAG, "revokeActiveSessions: 会话列表解析为空，登出后服务端会话可能未吊销")
        }
        // Sessions are revoked one at a time in list order, and a failure on one id does not stop
        // the rest.
        for (sessionId in sessionIds) {
            try {
                revokeActiveSession(authData, sessionId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The method still completes normally after individual failures, and callers
                // cannot tell how many revokes succeeded.
                Logger.error(TAG, "revokeActiveSessions: 会话吊销失败，继续吊销其余会话")
            }
        }
    }

    override suspend fun fetchSubscribeContent(url: String): ResponseBody {
        // This call is made without RemoteCaller and returns the OkHttp ResponseBody as is. The
        // caller must read and close it.
        return userApi.fetchUrl(url)
    }

    override suspend fun fetchUserInfo(): TrafficResponse {
        val userInfo = RemoteCaller.call { userApi.fetchUserInfo() }.data
            ?: throw ApiException("获取用户信息失败", R.string.api_get_user_info_failed)

        return userInfo.toDomain()
    }

    override suspend fun checkCoupon(code: String, planId: Int?): CouponResult {
        // A null payload is reported as an invalid coupon instead of a generic failure, and a null
        // planId is forwarded as null.
        val data = RemoteCaller.call {
            userApi.checkCoupon(
                XboardCheckCouponRequest(
                    code = code,
                    planId = planId,
                ),
            )
        }.data ?: throw ApiException("优惠券无效", R.string.coupon_invalid)

        return data.toCouponResult()
    }

    override suspend fun cancelOrder(tradeNo: String) {
        RemoteCaller.call {
            userApi.cancelOrder(
                XboardCancelOrderRequest(
                    tradeNo = tradeNo,
                ),
            )
        }
    }

    /**
     * Follows the same pattern as register: null data throws the empty-data exception, and only a
     * mapped result is logged as success.
     */
    override suspend fun login(email: String, password: String): AuthResult {
        val response = RemoteCaller.call {
            authApi.login(XboardLoginRequest(email = email, password = password))
        }
        val data = response.data ?: throw ApiException("服务器返回数据为空", R.string.api_empty_data)
        Logger.info(TAG, "login success")
        return data.toDomain()
    }

    override suspend fun fetchOrders(): List<Order> {
        val orders = unwrapList(RemoteCaller.call { userApi.fetchOrders() }.data, "fetchOrders")

        return orders.map { it.toDomain() }
    }

    /**
     * Revokes one session. The request carries the captured authData, so it still works after the
     * local session is cleared.
     */
    private suspend fun revokeActiveSession(authData: String, sessionId: String) =
        RemoteCaller.call {
            userApi.removeActiveSession(
                authData,
                XboardRemoveSessionRequest(sessionId)
            )
        }
}

/**
 * This file-private tag is shared by every Logger call in XboardAuthApi.
 */
private const val TAG = "SLTE-Api"
