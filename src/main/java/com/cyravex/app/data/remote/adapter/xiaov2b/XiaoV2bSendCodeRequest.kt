package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.Serializable

/**
 * XiaoV2b API 发送验证码请求
 */
@Serializable
data class XiaoV2bSendCodeRequest(
    val email: String,
    val isforget: Int,
)
