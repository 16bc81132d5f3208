/*
 * Body of a commission withdrawal: the chosen withdraw method and the account, both required,
 * under snake_case keys.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardWithdrawRequest(
    @SerialName("withdraw_method") val withdrawMethod: String,
    @SerialName("withdraw_account") val withdrawAccount: String,
)
