/*
 * Converts decoded Xboard responses into the app's account and invite domain types, with one
 * extension function for each source type. Most fields are copied across unchanged. A few steps
 * reshape values: boolean flags become 1 or 0, a missing plan name becomes an empty string, and a
 * statistics list is spread by position into named commission fields. The invite mapping reuses
 * the invite-code mapping for each element of its code list.
 */
package com.cyravex.app.data.remote.adapter.xboard

import invite.CommissionRecord
import invite.InviteInfo
import invite.ListItem
import invite.StickerInfo
import account.AuthResult
import account.SubscribeInfo
import account.TrafficResponse

fun CommissionRecordDto.toDomain(): CommissionRecord {
    return CommissionRecord(
        id = id,
        orderId = orderId,
        tradeNo = tradeNo,
        commissionBalance = commissionBalance,
        createdAt = createdAt
    )
}

fun XboardInviteCodeData.toDomain(): ListItem {
    return ListItem(
        id = idValue,
        code = codeValue,
        pv = pvValue,
        status = if (statusValue) 1 else 0,
        createdAt = createdAtValue
    )
}

/**
 * statList is read by position, with indexes 0 to 4 filling pending, confirmed, rate, available
 * and invite count. Any index past the end of the list yields 0, so a three-element list leaves
 * availableCommission and totalInviteCount at 0.
 */
fun XboardInviteData.toDomain(): InviteInfo {
    return InviteInfo(
        items = codesList.map { it.toDomain() },
        stat = StickerInfo(
            pendingCommission = statList.getOrElse(0) { 0 },
            confirmedCommission = statList.getOrElse(1) { 0 },
            commissionRate = statList.getOrElse(2) { 0 },
            availableCommission = statList.getOrElse(3) { 0 },
            totalInviteCount = statList.getOrElse(4) { 0 }
        )
    )
}

fun XboardLoginData.toDomain(): AuthResult {
    return AuthResult(
        token = token,
        authData = authData
    )
}

fun XboardSubscribeData.toDomain(): SubscribeInfo {
    return SubscribeInfo(
        id = id,
        planName = plan?.name ?: "",
        expiredAt = expiredAt,
        transferEnable = transferEnable,
        transferUsed = transferUsed,
        upload = upload,
        planId = planId,
        subscribeUrl = subscribeUrl,
        resetDay = resetDay
    )
}

fun XboardUserInfoData.toDomain(): TrafficResponse {
    return TrafficResponse(
        email = emailValue,
        balance = balanceValue,
        planId = planIdValue,
        expiredAt = expiredAtValue,
        transferEnable = transferEnableValue,
        remindExpire = if (remindExpireValue) 1 else 0,
        remindTraffic = if (remindTrafficValue) 1 else 0
    )
}
