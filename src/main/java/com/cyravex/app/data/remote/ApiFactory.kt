package com.cyravex.app.data.remote

import app.api.ApiService
import com.cyravex.app.data.remote.adapter.xboard.XboardAuthApi
import com.cyravex.app.data.remote.adapter.xboard.XboardGuestApi
import com.cyravex.app.data.remote.adapter.xboard.XboardPlanApi
import com.cyravex.app.data.remote.adapter.xboard.XboardUserApi
import com.cyravex.app.data.remote.adapter.xiaov2b.XiaoV2bAuthApi
import com.cyravex.app.data.remote.adapter.xiaov2b.XiaoV2bGuestApi
import com.cyravex.app.data.remote.adapter.xiaov2b.XiaoV2bPlanApi
import com.cyravex.app.data.remote.adapter.xiaov2b.XiaoV2bUserApi
import com.cyravex.app.data.remote.config.RemoteConfig
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Builds the panel API: OkHttp with auth, DNS fallback and backup-host failover, Retrofit over it. */
object ApiFactory {
    /** Lenient about what the panels add or leave out. */
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    /**
     * [xiaoV2b] picks the XiaoV2b adapter; the Xboard one otherwise. Paths resolve under the
     * backend's API prefix.
     */
    fun create(
        backend: ApiBackend,
        xiaoV2b: Boolean,
        authInterceptor: AuthInterceptor,
        fallbackDns: FallbackDns,
        remoteConfig: RemoteConfig,
    ): ApiService {
        val client = OkHttpClient.Builder()
            .dns(fallbackDns)
            .addInterceptor(FailoverInterceptor(backend))
            .addInterceptor(authInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(apiRoot(backend.baseUrl, backend.apiPrefix))
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
        return if (xiaoV2b) {
            XiaoV2bAuthApi(
                retrofit.create(XiaoV2bGuestApi::class.java),
                retrofit.create(XiaoV2bUserApi::class.java),
                retrofit.create(XiaoV2bPlanApi::class.java),
            )
        } else {
            XboardAuthApi(
                retrofit.create(XboardGuestApi::class.java),
                retrofit.create(XboardUserApi::class.java),
                retrofit.create(XboardPlanApi::class.java),
            )
        }
    }

    /** `http://host/` with prefix `/api/v1` gives `http://host/api/v1/`. */
    fun apiRoot(baseUrl: String, apiPrefix: String): String =
        baseUrl.trimEnd('/') + "/" + apiPrefix.trim('/') + "/"
}

/**
 * Sends a request that fails to connect to the primary host once more to the backup host, unless
 * it carries X-SLTE-No-Failover (an absolute URL such as the subscription's). The marker header is
 * never sent.
 */
private class FailoverInterceptor(backend: ApiBackend) : Interceptor {
    private val primary = backend.baseUrl.toHttpUrl()
    private val backup = backend.backupUrl.takeIf { it.isNotBlank() }?.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val noFailover = original.header(NO_FAILOVER) != null
        val request = if (noFailover) original.newBuilder().removeHeader(NO_FAILOVER).build() else original
        val url = request.url
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            if (noFailover || backup == null || url.host != primary.host || url.port != primary.port) throw e
            val moved = url.newBuilder().scheme(backup.scheme).host(backup.host).port(backup.port).build()
            return chain.proceed(request.newBuilder().url(moved).build())
        }
    }

    private companion object {
        const val NO_FAILOVER = "X-SLTE-No-Failover"
    }
}
