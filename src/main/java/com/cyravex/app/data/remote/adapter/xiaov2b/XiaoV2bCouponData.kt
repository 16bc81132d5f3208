package com.cyravex.app.data.remote.adapter.xiaov2b

import domain.CouponResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a payload missing any key still decodes. planId
 * is not carried into the display result.
 */
@Serializable
data class XiaoV2bCouponData(
    @SerialName("id") val id: Int? = null,
    @SerialName("code") val code: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("type") val type: Int? = null,
    @SerialName("value") val value: Int? = null,
    @SerialName("plan_id") val planId: Int? = null,
) {
    // Falls back to the code when no name is set; type defaults to 2, value to 0.
    fun toDisplay(): CouponResult = CouponResult(
        name ?: code.orEmpty(),
        type ?: 2,
        value ?: 0,
    )
}
