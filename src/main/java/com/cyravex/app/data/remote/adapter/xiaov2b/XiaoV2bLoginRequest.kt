/*
 * Serializable email and password pair; neither field has a default, so both must be supplied.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bLoginRequest(
    val email: String,
    val password: String
)
