/*
 * Converts login response data into the domain AuthResult.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import domain.AuthResult

/**
 * Passes token and auth_data by position, so their order matters.
 */
internal fun XiaoV2bLoginData.toDomain(): AuthResult = AuthResult(
    token,
    auth_data,
)
