package com.cyravex.app.domain.model

/**
 * A plan on sale. Prices are in cents, keyed by the panel's period names (month_price,
 * quarter_price, ...); a period the plan does not sell is absent. [transferEnable] is in GB.
 */
data class Plan(
    val id: Int,
    val name: String,
    val content: String?,
    val transferEnable: Long,
    val prices: Map<String, Int>,
    val show: Boolean,
    val renew: Boolean,
)
