package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** The percentage fee comes as a number or as a numeric string. */
@Serializable
data class XboardPaymentMethodData(
    val id: Int = 0,
    val name: String = "",
    val payment: String = "",
    val icon: String? = null,
    @SerialName("handling_fee_fixed") val handlingFeeFixed: Int? = null,
    @SerialName("handling_fee_percent") val handlingFeePercent: JsonElement? = null,
)
