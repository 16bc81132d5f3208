package com.cyravex.app.data.remote

/**
 * API Backend configuration
 * 
 * 描述单个后端
 * 
 * @param backupUrl 备用 URL
 * @param baseUrl 基础 URL
 * @param apiPrefix API 版本前缀，默认 "/api/v1"
 */
public data class ApiBackend(
    public final val baseUrl: String,
    public final val backupUrl: String,
    public final val apiPrefix: String = "/api/v1",
)
