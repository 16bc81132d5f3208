package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A plan: prices in cents, null where the period is not sold; [transferEnable] in GB. */
@Serializable
data class XboardPlan(
    val id: Int = 0,
    val name: String = "",
    val content: String? = null,
    @SerialName("transfer_enable") val transferEnable: Long = 0L,
    @SerialName("month_price") val monthPrice: Int? = null,
    @SerialName("quarter_price") val quarterPrice: Int? = null,
    @SerialName("half_year_price") val halfYearPrice: Int? = null,
    @SerialName("year_price") val yearPrice: Int? = null,
    @SerialName("two_year_price") val twoYearPrice: Int? = null,
    @SerialName("three_year_price") val threeYearPrice: Int? = null,
    @SerialName("onetime_price") val onetimePrice: Int? = null,
    @SerialName("reset_price") val resetPrice: Int? = null,
    @Serializable(with = FlagSerializer::class) val show: Boolean = true,
    @Serializable(with = FlagSerializer::class) val renew: Boolean = true,
)
