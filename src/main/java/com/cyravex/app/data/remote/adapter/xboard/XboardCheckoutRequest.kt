/*
 * Serializable body pairing trade_no with the payment method id sent as an integer.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardCheckoutRequest(
    @SerialName("trade_no") val tradeNo: String,
    val method: Int
)
