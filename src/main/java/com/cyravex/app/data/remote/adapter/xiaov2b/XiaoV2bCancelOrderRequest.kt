/*
 * Request body for cancelling an order; the trade number is serialized under the key trade_no.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bCancelOrderRequest(
    @SerialName("trade_no") val tradeNo: String,
)
