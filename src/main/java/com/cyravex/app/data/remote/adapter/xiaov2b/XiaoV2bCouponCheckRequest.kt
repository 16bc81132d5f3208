/*
 * Holds a coupon code and an optional plan id, serialized under the keys code and plan_id.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XiaoV2bCouponCheckRequest(
    @SerialName("code") val code: String,
    @SerialName("plan_id") val planId: Int? = null
)
