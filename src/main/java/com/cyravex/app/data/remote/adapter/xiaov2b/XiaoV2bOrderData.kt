package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An order: amounts in cents, times in seconds. */
@Serializable
internal data class XiaoV2bOrderData(
    @SerialName("trade_no") val tradeNo: String = "",
    @SerialName("plan_id") val planId: Int = 0,
    @SerialName("plan") val plan: XiaoV2bPlan? = null,
    @SerialName("period") val period: String = "",
    @SerialName("type") val type: Int = 0,
    @SerialName("status") val status: Int = 0,
    @SerialName("total_amount") val totalAmount: Int = 0,
    @SerialName("discount_amount") val discountAmount: Int? = null,
    @SerialName("balance_amount") val balanceAmount: Int? = null,
    @SerialName("handling_amount") val handlingAmount: Int? = null,
    @SerialName("surplus_amount") val surplusAmount: Int? = null,
    @SerialName("created_at") val createdAt: Long = 0L,
    @SerialName("paid_at") val paidAt: Long? = null,
)
