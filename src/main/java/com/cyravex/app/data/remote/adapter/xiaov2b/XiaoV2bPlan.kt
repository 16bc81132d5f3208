package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A plan: prices in cents, null where the period is not sold; [transferEnable] in GB. */
@Serializable
internal data class XiaoV2bPlan(
    @SerialName("id") val id: Int = 0,
    @SerialName("name") val name: String = "",
    @SerialName("content") val content: String? = null,
    @SerialName("transfer_enable") val transferEnable: Long = 0L,
    @SerialName("month_price") val monthPrice: Int? = null,
    @SerialName("quarter_price") val quarterPrice: Int? = null,
    @SerialName("half_year_price") val halfYearPrice: Int? = null,
    @SerialName("year_price") val yearPrice: Int? = null,
    @SerialName("two_year_price") val twoYearPrice: Int? = null,
    @SerialName("three_year_price") val threeYearPrice: Int? = null,
    @SerialName("onetime_price") val onetimePrice: Int? = null,
    @SerialName("reset_price") val resetPrice: Int? = null,
    @SerialName("show") val show: JsonElement? = null,
    @SerialName("renew") val renew: JsonElement? = null,
)
