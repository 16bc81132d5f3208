package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** [transferAmount] in cents. */
@Serializable
data class XboardTransferRequest(
    @SerialName("transfer_amount") val transferAmount: Int,
)
