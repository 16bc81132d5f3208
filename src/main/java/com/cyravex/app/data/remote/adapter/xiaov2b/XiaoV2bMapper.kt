/*
 * Maps the XiaoV2b response shapes onto the domain models, reusing Xboard's planPrices and
 * server-node rules, and normalises switches that arrive as booleans, numbers or numeric strings
 * to 1 or 0 through flag.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import com.cyravex.app.data.remote.adapter.xboard.XboardServerData
import com.cyravex.app.data.remote.adapter.xboard.planPrices
import com.cyravex.app.domain.info.CommissionRecord
import com.cyravex.app.domain.info.NoticeInfo
import com.cyravex.app.domain.info.ProxyNode
import com.cyravex.app.domain.model.Order
import com.cyravex.app.domain.model.PaymentMethod
import com.cyravex.app.domain.model.Plan
import com.cyravex.app.domain.model.SubscribeInfo
import com.cyravex.app.domain.model.TrafficResponse
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** A switch sent as a boolean, a number or a numeric string, as 1 or 0; absent reads as [default]. */
private fun JsonElement?.flag(default: Int): Int {
    // Null or an object or array gives the default.
    val primitive = this as? JsonPrimitive ?: return default
    // booleanOrNull also accepts the strings "true" and "false".
    primitive.booleanOrNull?.let { return if (it) 1 else 0 }
    // Content that JsonIntParser cannot read gives the default as well.
    val value = JsonIntParser.toInteger(primitive) ?: return default
    // Any non-zero value counts as on: 2 or -1 both give 1.
    return if (value != 0) 1 else 0
}

/**
 * Reminders default to off (0) when absent or unreadable.
 */
internal fun UserInfoData.toDomain(): TrafficResponse = TrafficResponse(
    email = email,
    balance = balance,
    planId = planId,
    expiredAt = expiredAt,
    transferEnable = transferEnable,
    remindExpire = remindExpire.flag(0),
    remindTraffic = remindTraffic.flag(0),
)

/**
 * The panel's download figure becomes transferUsed; upload stays separate.
 */
internal fun XiaoV2bSubscribeData.toDomain(): SubscribeInfo = SubscribeInfo(
    planName = plan?.name ?: "",
    expiredAt = expiredAt,
    transferEnable = transferEnable,
    transferUsed = download,
    upload = upload,
    planId = planId,
    subscribeUrl = subscribeUrl,
    resetDay = resetDay,
)

/** The list entry carries the same three fields as Xboard's, so the same type rules apply. */
internal fun XiaoV2bServerData.toProxyNode(): ProxyNode = XboardServerData(id = id, type = type, name = name).toProxyNode()

internal fun XiaoV2bNoticeData.toDomain(): NoticeInfo =
    NoticeInfo(id, title, content, imgUrl, tags ?: emptyList(), createdAt)

/**
 * show and renew default to 1, so a plan missing them is shown and renewable.
 */
internal fun XiaoV2bPlan.toPlan(): Plan = Plan(
    id = id,
    name = name,
    content = content,
    transferEnable = transferEnable,
    prices = planPrices(monthPrice, quarterPrice, halfYearPrice, yearPrice, twoYearPrice, threeYearPrice, onetimePrice, resetPrice),
    show = show.flag(1) == 1,
    renew = renew.flag(1) == 1,
)

/**
 * The fixed fee is read as an integer; the percent is read as text, then null when it is not
 * numeric.
 */
internal fun XiaoV2bPaymentMethodData.toPaymentMethod(): PaymentMethod = PaymentMethod(
    id = id,
    name = name,
    payment = payment,
    icon = icon,
    handlingFeeFixed = handlingFeeFixed?.let(JsonIntParser::toInteger),
    handlingFeePercent = handlingFeePercent?.let { JsonStrings.asText(it).toDoubleOrNull() },
)

internal fun XiaoV2bOrderData.toDomain(): Order = Order(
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

/**
 * The arguments are positional and must follow CommissionRecord's parameter order.
 */
internal fun XiaoV2bCommissionRecord.toDomain(): CommissionRecord =
    CommissionRecord(id, orderId, tradeNo, getAmount, createdAt)
