/*
 * Declares the XiaoV2b account calls as Retrofit suspend functions, with every path resolved
 * relative to the base URL. All but fetchUrl and checkoutOrder decode into XiaoV2bResponse<T>, and
 * those two hand back the raw ResponseBody. Some payloads differ from the Xboard adapter: active
 * sessions decode into a Map from string keys to ActiveSessionData, gift-card redemption yields
 * only a Boolean, and withdrawals send WithdrawRequest. Notice paging sends pageSize while
 * invite-detail paging sends page_size, and both session calls take the Authorization value as an
 * explicit parameter.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Xiao V2b user API. Guest and passport paths are in
 * {@link XiaoV2bGuestApi}.
 */
public interface XiaoV2bUserApi {
	@Headers({
			"User-Agent: ClashMetaForAndroid/2.11.32",
			"X-SLTE-No-Failover: 1"
	})
	@GET
	Object fetchUrl(@Url String url, Continuation<? super ResponseBody> continuation);

	/** 用户信息。路径：user/info */
	@GET("user/info")
	Object fetchUserInfo(Continuation<? super XiaoV2bResponse<UserInfoData>> continuation);

	/** 订阅信息。路径：user/getSubscribe */
	@GET("user/getSubscribe")
	Object fetchSubscribe(Continuation<? super XiaoV2bResponse<XiaoV2bSubscribeData>> continuation);

	/** 服务器列表。路径：user/server/fetch */
	@GET("user/server/fetch")
	Object fetchServers(Continuation<? super XiaoV2bResponse<List<XiaoV2bServerData>>> continuation);

	/** 通知列表。路径：user/notice/fetch */
	@GET("user/notice/fetch")
	Object fetchNotices(
			@Query("current") int current,
			@Query("pageSize") int pageSize,
			Continuation<? super XiaoV2bResponse<List<XiaoV2bNoticeData>>> continuation
	);

	/** 支付方式。路径：user/order/getPaymentMethod */
	@GET("user/order/getPaymentMethod")
	Object fetchPaymentMethods(Continuation<? super XiaoV2bResponse<List<XiaoV2bPaymentMethodData>>> continuation);

	/** 创建订单。路径：user/order/save */
	@POST("user/order/save")
	Object saveOrder(
			@Body XiaoV2bCreateOrderRequest request,
			Continuation<? super XiaoV2bResponse<String>> continuation
	);

	/** 订单详情。路径：user/order/detail */
	@GET("user/order/detail")
	Object fetchOrderDetail(@Query("trade_no") String trade_no, Continuation<? super XiaoV2bResponse<XiaoV2bOrderData>> continuation);

	/** 订单列表。路径：user/order/fetch */
	@GET("user/order/fetch")
	Object fetchOrders(Continuation<? super XiaoV2bResponse<List<XiaoV2bOrderData>>> continuation);

	/** 结账。路径：user/order/checkout */
	@POST("user/order/checkout")
	Object checkoutOrder(
			@Body XiaoV2bCheckoutRequest request,
			Continuation<? super ResponseBody> continuation
	);

	/** 取消订单。路径：user/order/cancel */
	@POST("user/order/cancel")
	Object cancelOrder(@Body XiaoV2bCancelOrderRequest request, Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	/** 用户配置。路径：user/comm/config */
	@GET("user/comm/config")
	Object fetchCommConfig(Continuation<? super XiaoV2bResponse<XiaoV2bUserCommConfigData>> continuation);

	/** 邀请码列表。路径：user/invite/fetch */
	@GET("user/invite/fetch")
	Object fetchInviteCodes(Continuation<? super XiaoV2bResponse<XiaoV2bInviteData>> continuation);

	/** 生成邀请码。路径：user/invite/save */
	@GET("user/invite/save")
	Object saveInvite(Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	/** 邀请明细。路径：user/invite/details */
	@GET("user/invite/details")
	Object fetchInviteDetails(
			@Query("current") int current,
			@Query("page_size") int pageSize,
			Continuation<? super XiaoV2bResponse<List<XiaoV2bCommissionRecord>>> continuation
	);

	/** 划转。路径：user/transfer */
	@POST("user/transfer")
	Object transfer(@Body XiaoV2bTransferRequest request, Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	/** 提交提现工单。路径：user/ticket/withdraw */
	@POST("user/ticket/withdraw")
	Object withdrawTicket(@Body WithdrawRequest request, Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	/** 修改密码。路径：user/changePassword */
	@POST("user/changePassword")
	Object changePassword(@Body XiaoV2bChangePasswordRequest request, Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	/** 更新用户设置。路径：user/update */
	@POST("user/update")
	Object updateUser(@Body XiaoV2bUpdateUserRequest request, Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	/** 活跃会话列表。路径：user/getActiveSession */
	@GET("user/getActiveSession")
	Object fetchActiveSessions(@Header("Authorization") String authHeader, Continuation<? super XiaoV2bResponse<Map<String, ActiveSessionData>>> continuation);

	/** 删除指定会话。路径：user/removeActiveSession */
	@POST("user/removeActiveSession")
	Object removeActiveSession(
			@Header("Authorization") String authHeader,
			@Body XiaoV2bRemoveSessionRequest request,
			Continuation<? super XiaoV2bResponse<Boolean>> continuation
	);

	/** 礼品卡兑换（XiaoV2b 路径：user/redeemgiftcard，注意无连字符）。 */
	@POST("user/redeemgiftcard")
	Object redeemGiftCard(@Body XiaoV2bGiftCardRedeemRequest request, Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	/**
	 * Posts the coupon request to user/coupon/check and decodes the result as XiaoV2bCouponData
	 * inside the usual response wrapper.
	 */
	@POST("user/coupon/check")
	Object checkCoupon(@Body XiaoV2bCouponCheckRequest request, Continuation<? super XiaoV2bResponse<XiaoV2bCouponData>> continuation);

	/** fetchNotices 的默认参数：current = 1，pageSize = 20。 */
	final class DefaultImpls {
		/**
		 * Supplies the omitted fetchNotices arguments: bit value 1 of mask covers current and bit
		 * value 2 covers pageSize. A passed value is used only when its bit is clear.
		 */
		public static Object fetchNotices$default(XiaoV2bUserApi api, int current, int pageSize, Continuation continuation, int mask, Object superMarker) {
			// A non-null superMarker marks a super call that relies on defaults. That case is
			// rejected by throwing before any request is made.
			if (superMarker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchNotices");
			}
			// Example: mask 1 with pageSize 50 calls fetchNotices(1, 50, continuation). Mask 3
			// ignores both passed values and sends current=1 and pageSize=20. Mask 0 forwards both
			// values unchanged.
			return api.fetchNotices((mask & 1) != 0 ? 1 : current, (mask & 2) != 0 ? 20 : pageSize, continuation);
		}
	}
}
