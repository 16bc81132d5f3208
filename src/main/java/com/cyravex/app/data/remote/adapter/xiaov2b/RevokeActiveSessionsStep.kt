/*
 * Removes one active session through the user API, sending the auth data and wrapping the session
 * id in a request.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import app.util.ApiResponse

internal suspend fun revokeActiveSessionsStep(
    authApi: XiaoV2bAuthApi,
    authData: String,
    sessionId: String,
): ApiResponse<Boolean> =
    authApi.userApi().removeActiveSession(
        authData,
        XiaoV2bRemoveSessionRequest(sessionId = sessionId),
    )
