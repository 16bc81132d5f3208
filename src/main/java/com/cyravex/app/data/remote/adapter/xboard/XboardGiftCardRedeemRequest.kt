/*
 * Body of the gift-card redeem request, carrying only the code.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.Serializable

@Serializable
data class XboardGiftCardRedeemRequest(
    val code: String,
)
