/*
 * Request body for changing a password; the old and new passwords are serialized under the keys
 * old_password and new_password.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bChangePasswordRequest(
    @SerialName("old_password") val oldPassword: String,
    @SerialName("new_password") val newPassword: String,
)
