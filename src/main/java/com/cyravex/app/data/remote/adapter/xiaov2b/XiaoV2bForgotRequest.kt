package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 忘记密码请求体
 *
 * 使用邮箱验证码重置密码
 */
@Serializable
data class XiaoV2bForgotRequest(
    @SerialName("email")
    val email: String,
    @SerialName("password")
    val password: String,
    @SerialName("email_code")
    val email_code: String,
)
