/*
 * Holds the trade number the panel returns for a new order.
 */
package com.cyravex.app.domain.model

data class CreateOrderResult(val tradeNo: String)
