package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An order: amounts in cents, times in seconds. */
@Serializable
data class XboardOrderData(
    @SerialName("trade_no") val tradeNo: String = "",
    @SerialName("plan_id") val planId: Int = 0,
    val plan: XboardPlan? = null,
    val period: String = "",
    val type: Int = 0,
    val status: Int = 0,
    @SerialName("total_amount") val totalAmount: Int = 0,
    @SerialName("discount_amount") val discountAmount: Int? = null,
    @SerialName("balance_amount") val balanceAmount: Int? = null,
    @SerialName("handling_amount") val handlingAmount: Int? = null,
    @SerialName("surplus_amount") val surplusAmount: Int? = null,
    @SerialName("created_at") val createdAt: Long = 0L,
    @SerialName("paid_at") val paidAt: Long? = null,
)
