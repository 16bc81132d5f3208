/*
 * The XiaoV2b withdrawal body, which withdrawCommission builds from the method and account it is
 * given.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WithdrawRequest(
    @SerialName("withdraw_method") val withdrawMethod: String,
    @SerialName("withdraw_account") val withdrawAccount: String,
)
