/*
 * Two nullable integer site flags decoded from JSON; absent keys become 0.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.Serializable

@Serializable
data class XboardSiteConfig(
    val is_email_verify: Int? = 0,
    val is_invite_force: Int? = 0
)
