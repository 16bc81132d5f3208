/*
 * Describes one coupon decoded from JSON; every field is nullable and stays null when missing, and
 * plan_id fills planId.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardCouponData(
    val id: Int? = null,
    val code: String? = null,
    val name: String? = null,
    val type: Int? = null,
    val value: Int? = null,
    @SerialName("plan_id") val planId: Int? = null
)
