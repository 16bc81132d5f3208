package com.cyravex.app.data.remote

/**
 * API Backend configuration
 * 
 * 描述单个后端
 * 
 * @param type 后端类型
 * @param baseUrl 基础 URL
 * @param apiPrefix API 版本前缀，默认 "/api/v1"
 */
public data class ApiBackend(
    public final val type: String,
    public final val baseUrl: String,
    public final val apiPrefix: String = "/api/v1",
)
