package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.Serializable

/**
 * Xboard 发送验证码请求体。
 *
 * Body: { email, isforget }
 */
@Serializable
data class XboardSendCodeRequest(
    val email: String,
    val isforget: Int,
)
