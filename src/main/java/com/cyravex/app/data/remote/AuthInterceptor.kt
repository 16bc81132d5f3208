package com.cyravex.app.data.remote

import app.prefs.SessionStore
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the panel's user routes with the stored auth data, in the Authorization header the panel
 * reads. A request that names its own Authorization keeps it. When the panel refuses the stored
 * auth data (401 or 403), [unauthorized] emits the HTTP code.
 */
class AuthInterceptor(private val sessionStore: SessionStore) : Interceptor {
    private val rejected = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val unauthorized: SharedFlow<Int> = rejected.asSharedFlow()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!request.url.encodedPath.contains(ApiEndpoints.AUTH) || request.header(HEADER) != null) {
            return chain.proceed(request)
        }
        val authData = sessionStore.authData() ?: return chain.proceed(request)
        val response = chain.proceed(request.newBuilder().header(HEADER, authData).build())
        // Only a refusal of the data still stored counts: a newer login has replaced it otherwise.
        if ((response.code == 401 || response.code == 403) && sessionStore.authData() == authData) {
            rejected.tryEmit(response.code)
        }
        return response
    }

    private companion object {
        const val HEADER = "Authorization"
    }
}
