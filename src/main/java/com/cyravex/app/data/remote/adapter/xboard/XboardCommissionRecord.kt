package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One commission entry of user/invite/details: [commissionBalance] is what the inviter got, in cents. */
@Serializable
data class XboardCommissionRecord(
    val id: Int = 0,
    @SerialName("order_id") val orderId: Int = 0,
    @SerialName("trade_no") val tradeNo: String = "",
    @SerialName("get_amount") val commissionBalance: Int = 0,
    @SerialName("created_at") val createdAt: Long = 0L,
)

typealias CommissionRecordDto = XboardCommissionRecord
