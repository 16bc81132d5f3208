package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One commission entry: [getAmount] is what the inviter got, in cents. */
@Serializable
internal data class XiaoV2bCommissionRecord(
    @SerialName("id") val id: Int = 0,
    @SerialName("order_id") val orderId: Int = 0,
    @SerialName("trade_no") val tradeNo: String = "",
    @SerialName("get_amount") val getAmount: Int = 0,
    @SerialName("created_at") val createdAt: Long = 0L,
)
