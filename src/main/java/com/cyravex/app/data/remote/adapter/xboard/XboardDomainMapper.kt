package com.cyravex.app.data.remote.adapter.xboard

import com.cyravex.app.domain.info.NoticeInfo
import com.cyravex.app.domain.model.CouponResult
import com.cyravex.app.domain.model.Order
import com.cyravex.app.domain.model.PaymentMethod
import com.cyravex.app.domain.model.Plan
import kotlinx.serialization.json.JsonPrimitive

/** An order as the domain sees it; amounts the panel leaves out count as 0. */
fun XboardOrderData.toDomain(): Order = Order(
    tradeNo = tradeNo,
    planId = planId,
    planName = plan?.name ?: "",
    period = period,
    type = type,
    status = status,
    totalAmount = totalAmount,
    discountAmount = discountAmount ?: 0,
    balanceAmount = balanceAmount ?: 0,
    handlingAmount = handlingAmount ?: 0,
    surplusAmount = surplusAmount ?: 0,
    createdAt = createdAt,
    paidAt = paidAt,
)

fun XboardNoticeData.toDomain(): NoticeInfo = NoticeInfo(
    id = id,
    title = title,
    content = content,
    imgUrl = imgUrl,
    tags = tags ?: emptyList(),
    createdAt = createdAt,
)

fun XboardPlan.toPlan(): Plan = Plan(
    id = id,
    name = name,
    content = content,
    transferEnable = transferEnable,
    prices = planPrices(monthPrice, quarterPrice, halfYearPrice, yearPrice, twoYearPrice, threeYearPrice, onetimePrice, resetPrice),
    show = show,
    renew = renew,
)

fun XboardPaymentMethodData.toPaymentMethod(): PaymentMethod = PaymentMethod(
    id = id,
    name = name,
    payment = payment,
    icon = icon,
    handlingFeeFixed = handlingFeeFixed,
    handlingFeePercent = (handlingFeePercent as? JsonPrimitive)?.content?.toDoubleOrNull(),
)

/** Like the XiaoV2b coupon: the code stands in for a missing name; type defaults to 2, value to 0. */
fun XboardCouponData.toCouponResult(): CouponResult = CouponResult(
    name ?: code.orEmpty(),
    type ?: 2,
    value ?: 0,
)

/** Only the periods a plan sells (a price set) are kept, under the panel's price keys. */
internal fun planPrices(vararg prices: Int?): Map<String, Int> =
    PRICE_KEYS.zip(prices.toList()).mapNotNull { (period, price) -> price?.let { period to it } }.toMap()

private val PRICE_KEYS = listOf(
    "month_price", "quarter_price", "half_year_price", "year_price",
    "two_year_price", "three_year_price", "onetime_price", "reset_price",
)
