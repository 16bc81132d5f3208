package com.cyravex.app.data.remote.adapter.xboard

import api.ApiResponse
import kotlinx.serialization.Serializable

/**
 * Xboard 通用响应包装：
 *  { "data": { ... }, "message": "..." }
 */
@Serializable
data class XboardResponse<T>(
    override val data: T? = null,
    override val message: String? = null,
) : ApiResponse<T>
