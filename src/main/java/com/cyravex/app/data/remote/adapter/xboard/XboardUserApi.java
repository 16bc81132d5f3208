/*
 * Declares the Xboard account calls as Retrofit suspend functions, with each path relative to the
 * base URL. They cover profile, subscription, servers, notices, orders and payment, invites and
 * commission, transfers, password and session management. All but fetchUrl and checkoutOrder
 * decode into XboardResponse<T>. Those two return the raw ResponseBody, which the caller must read
 * and close. Active sessions and gift-card redemption decode into an untyped JsonElement, and both
 * session calls take the Authorization value as an explicit parameter. The two paging query names
 * differ: notices send pageSize, but invite details send page_size.
 */
package com.cyravex.app.data.remote.adapter.xboard;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElement;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Xboard user API.
 */
public interface XboardUserApi {
	/**
	 * Fetches an absolute URL with a Clash client User-Agent and the
	 * no-failover header set.
	 */
	@Headers({
			"User-Agent: ClashMetaForAndroid/2.11.32",
			"X-SLTE-No-Failover: 1"
	})
	@GET
	Object fetchUrl(@Url String url, Continuation<? super ResponseBody> continuation);

	/** 用户信息。路径：user/info */
	@GET("user/info")
	Object fetchUserInfo(Continuation<? super XboardResponse<XboardUserInfoData>> continuation);

	/** 订阅信息。路径：user/getSubscribe */
	@GET("user/getSubscribe")
	Object fetchSubscribe(Continuation<? super XboardResponse<XboardSubscribeData>> continuation);

	/** 服务器列表。路径：user/server/fetch */
	@GET("user/server/fetch")
	Object fetchServers(Continuation<? super XboardResponse<List<XboardServerData>>> continuation);

	/** 通知列表。路径：user/notice/fetch */
	@GET("user/notice/fetch")
	Object fetchNotices(
			@Query("current") int current,
			@Query("pageSize") int pageSize,
			Continuation<? super XboardResponse<List<XboardNoticeData>>> continuation
	);

	/** 支付方式。路径：user/order/getPaymentMethod */
	@GET("user/order/getPaymentMethod")
	Object fetchPaymentMethods(Continuation<? super XboardResponse<List<XboardPaymentMethodData>>> continuation);

	/** 创建订单。路径：user/order/save */
	@POST("user/order/save")
	Object saveOrder(@Body XboardCreateOrderRequest request, Continuation<? super XboardResponse<String>> continuation);

	/** 订单详情。路径：user/order/detail */
	@GET("user/order/detail")
	Object fetchOrderDetail(
			@Query("trade_no") String trade_no,
			Continuation<? super XboardResponse<XboardOrderData>> continuation
	);

	/** 订单列表。路径：user/order/fetch */
	@GET("user/order/fetch")
	Object fetchOrders(Continuation<? super XboardResponse<List<XboardOrderData>>> continuation);

	/** 结账。路径：user/order/checkout */
	@POST("user/order/checkout")
	Object checkoutOrder(
			@Body XboardCheckoutRequest request,
			Continuation<? super ResponseBody> continuation
	);

	/** 取消订单。路径：user/order/cancel */
	@POST("user/order/cancel")
	Object cancelOrder(@Body XboardCancelOrderRequest request, Continuation<? super XboardResponse<Boolean>> continuation);

	/** 用户配置。路径：user/comm/config */
	@GET("user/comm/config")
	Object fetchCommConfig(Continuation<? super XboardResponse<XboardUserCommConfigData>> continuation);

	/** 邀请码列表。路径：user/invite/fetch */
	@GET("user/invite/fetch")
	Object fetchInviteCodes(Continuation<? super XboardResponse<XboardInviteData>> continuation);

	/** 生成邀请码。路径：user/invite/save */
	@GET("user/invite/save")
	Object saveInvite(Continuation<? super XboardResponse<Boolean>> continuation);

	/** 邀请明细。路径：user/invite/details */
	@GET("user/invite/details")
	Object fetchInviteDetails(
			@Query("current") int current,
			@Query("page_size") int pageSize,
			Continuation<? super XboardResponse<List<XboardCommissionRecord>>> continuation
	);

	/** 划转。路径：user/transfer */
	@POST("user/transfer")
	Object transfer(@Body XboardTransferRequest request, Continuation<? super XboardResponse<Boolean>> continuation);

	/** 提交提现工单。路径：user/ticket/withdraw */
	@POST("user/ticket/withdraw")
	Object withdrawTicket(@Body XboardWithdrawRequest request, Continuation<? super XboardResponse<Boolean>> continuation);

	/** 修改密码。路径：user/changePassword */
	@POST("user/changePassword")
	Object changePassword(@Body XboardChangePasswordRequest request, Continuation<? super XboardResponse<Boolean>> continuation);

	/** 更新用户设置。路径：user/update */
	@POST("user/update")
	Object updateUser(@Body XboardUpdateUserRequest request, Continuation<? super XboardResponse<Boolean>> continuation);

	/** 活跃会话列表。路径：user/getActiveSession */
	@GET("user/getActiveSession")
	Object fetchActiveSessions(@Header("Authorization") String authHeader, Continuation<? super XboardResponse<JsonElement>> continuation);

	/** 删除指定会话。路径：user/removeActiveSession */
	@POST("user/removeActiveSession")
	Object removeActiveSession(
			@Header("Authorization") String authHeader,
			@Body XboardRemoveSessionRequest request,
			Continuation<? super XboardResponse<Boolean>> continuation
	);

	/** 礼品卡兑换。路径：user/gift-card/redeem */
	@POST("user/gift-card/redeem")
	Object redeemGiftCard(@Body XboardGiftCardRedeemRequest request, Continuation<? super XboardResponse<JsonElement>> continuation);

	/**
	 * Posts the coupon request to user/coupon/check and decodes the result as XboardCouponData
	 * inside the usual response wrapper.
	 */
	@POST("user/coupon/check")
	Object checkCoupon(@Body XboardCouponCheckRequest request, Continuation<? super XboardResponse<XboardCouponData>> continuation);

	/** fetchNotices 的默认参数：current = 1，pageSize = 20。 */
	final class DefaultImpls {
		/**
		 * Fills in omitted fetchNotices arguments from the bit mask. Bit value 1 stands for
		 * current and bit value 2 for pageSize, and the passed value is used only when its bit is
		 * clear.
		 */
		public static Object fetchNotices$default(XboardUserApi api, int current, int pageSize, Continuation continuation, int mask, Object superMarker) {
			// A non-null superMarker marks a super call that relies on defaults. This bridge
			// rejects that case by throwing, so it never reaches the network.
			if (superMarker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchNotices");
			}
			// Example: mask 2 with current 3 calls fetchNotices(3, 20, continuation). Mask 3
			// ignores both passed values and sends current=1 and pageSize=20. Mask 0 passes both
			// values through unchanged.
			return api.fetchNotices((mask & 1) != 0 ? 1 : current, (mask & 2) != 0 ? 20 : pageSize, continuation);
		}
	}
}
