package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 创建订单请求体, 序列化字段为 `plan_id`, `period`, `coupon_code`。
 */
@Serializable
internal data class XiaoV2bCreateOrderRequest(
    @SerialName("plan_id") val planId: Int,
    @SerialName("period") val period: String,
    @SerialName("coupon_code") val couponCode: String? = null,
)
