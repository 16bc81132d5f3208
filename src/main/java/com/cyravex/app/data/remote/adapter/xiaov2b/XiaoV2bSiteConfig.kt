package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.Serializable

/**
 * XiaoV2b API 网站配置
 */
@Serializable
data class XiaoV2bSiteConfig(
    val is_email_verify: Int? = 0,
    val is_invite_force: Int? = 0,
)
