package com.cyravex.app.data.remote.adapter.xboard

internal class XboardAuthApi(private val session: XboardSession) {

    /**
     * Getter re-reads session.api on every access, so calls use the client the session currently
     * holds.
     */
    private val api get() = session.api

    suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): ApiResponse<Boolean> = session.api.changePassword(
        session.authorization(),
        session.encryption,
        XboardChangePasswordRequest(oldPassword, newPassword)
    ).toApiResponse { true }

    /**
     * The request runs inside session.authorized, which supplies authData.
     */
    suspend fun revokeActiveSessions(sessionId: String): ApiResponse<Boolean> =
        session.authorized { authData ->
            session.requestValue {
                api.removeActiveSession(
                    authData,
                    XboardRemoveSessionRequest(sessionId)
                )
            }
        }
}
