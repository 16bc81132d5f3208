/*
 * Holds the body of a coupon check request, encoded with kotlinx.serialization.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The planId field is encoded under the key plan_id and defaults to null.
 */
@Serializable
/**
 * 优惠券校验请求（code + 可选 plan_id）
 */
internal data class XboardCouponCheckRequest(
    val code: String,
    @SerialName("plan_id") val planId: Int? = null,
)
