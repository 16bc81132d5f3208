/*
 * Serializable body that sends the order's trade number under the snake_case key trade_no.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardCancelOrderRequest(
    @SerialName("trade_no") val tradeNo: String
)
