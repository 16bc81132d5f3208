/*
 * Request body for creating an order: plan and period are required, and coupon_code defaults to
 * null.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardCreateOrderRequest(
    @SerialName("plan_id") val planId: Int,
    val period: String,
    @SerialName("coupon_code") val couponCode: String? = null
)
