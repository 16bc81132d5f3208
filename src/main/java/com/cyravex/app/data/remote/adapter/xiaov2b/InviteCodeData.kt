/*
 * Gives the XiaoV2b invite-code type the shorter name InviteCodeData.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

typealias InviteCodeData = XiaoV2bInviteCodeData
