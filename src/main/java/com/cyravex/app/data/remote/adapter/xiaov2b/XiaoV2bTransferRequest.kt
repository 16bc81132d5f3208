package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** [transferAmount] in cents. */
@Serializable
internal data class XiaoV2bTransferRequest(
    @SerialName("transfer_amount") val transferAmount: Int,
)
