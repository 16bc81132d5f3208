package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** The fees come as numbers or numeric strings. */
@Serializable
internal data class XiaoV2bPaymentMethodData(
    @SerialName("id") val id: Int = 0,
    @SerialName("name") val name: String = "",
    @SerialName("payment") val payment: String = "",
    @SerialName("icon") val icon: String? = null,
    @SerialName("handling_fee_fixed") val handlingFeeFixed: JsonElement? = null,
    @SerialName("handling_fee_percent") val handlingFeePercent: JsonElement? = null,
)
