/*
 * IOException for API failures that carries a message and an optional string resource id, which
 * defaults to null.
 */
package com.cyravex.app.data.remote

import java.io.IOException

/**
 * 自定义 API 异常
 */
public class ApiException : IOException {
    public override val message: String

    public val stringResId: Int?

    public constructor(message: String, stringResId: Int? = null) : super(message) {
        this.message = message
        this.stringResId = stringResId
    }
}
