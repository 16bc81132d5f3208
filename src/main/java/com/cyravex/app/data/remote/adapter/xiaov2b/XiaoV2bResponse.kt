package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.Serializable
import response.ApiResponse

/**
 * 通用响应封装
 */
@Serializable
data class XiaoV2bResponse<T>(
    override val data: T? = null,
    override val message: String? = null
) : ApiResponse<T>
