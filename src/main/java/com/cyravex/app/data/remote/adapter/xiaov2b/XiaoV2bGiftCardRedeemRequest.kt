/*
 * Wraps a gift card code for JSON serialization under the giftcard key.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XiaoV2bGiftCardRedeemRequest(
    @SerialName("giftcard")
    val giftcard: String,
)
