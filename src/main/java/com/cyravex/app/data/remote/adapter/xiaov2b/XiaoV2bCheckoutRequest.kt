/*
 * Request body for checkout that pairs an order's trade number with an integer method, serialized
 * under the keys trade_no and method.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bCheckoutRequest(
    @SerialName("trade_no") val tradeNo: String,
    @SerialName("method") val method: Int,
)
