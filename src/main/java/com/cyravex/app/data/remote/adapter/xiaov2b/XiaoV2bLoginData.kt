/*
 * Serializable pair of token and auth_data strings; neither has a default, so both are required.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bLoginData(
    val token: String,
    val auth_data: String
)
