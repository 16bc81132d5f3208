package com.cyravex.app.data.remote;

/**
 * API 路径常量。
 */
public final class ApiEndpoints {
	private ApiEndpoints() {
	}

	/** Xboard API 前缀 */
	public static final String PREFIX = "/api/v1";

	/** 受保护路由前缀 */
	public static final String AUTH = "/api/v1/user/";

	/** Guest 配置 */
	public static final String GUEST_CONFIG = "/api/v1/guest/comm/config";

	/**
	 * The only instance; the private constructor keeps other code from creating more.
	 */
	public static final ApiEndpoints INSTANCE = new ApiEndpoints();
}
