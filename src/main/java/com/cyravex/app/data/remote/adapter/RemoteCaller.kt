package com.cyravex.app.data.remote.adapter

import app.util.ApiResponse
import com.cyravex.app.data.remote.ApiException
import logging.Logger
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Runs one panel request and turns every way it can fail into an [ApiException] carrying the
 * panel's own message where it sent one.
 */
object RemoteCaller {
    private const val TAG = "SLTE-Api"

    suspend fun <R : ApiResponse<*>> call(block: suspend () -> R): R = guard(block)

    /** For the calls whose body is read raw; the caller closes it. */
    suspend fun callRaw(block: suspend () -> ResponseBody): ResponseBody = guard(block)

    private suspend fun <R> guard(block: suspend () -> R): R =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            throw e
        } catch (e: HttpException) {
            val message = e.response()?.errorBody()?.use { panelMessage(it.string()) }
            Logger.error(TAG, "HTTP ${e.code()}: ${Logger.sanitize(message ?: e.message())}")
            throw ApiException(message ?: "请求失败 (HTTP ${e.code()})")
        } catch (e: SerializationException) {
            Logger.error(TAG, "bad response: ${Logger.sanitize(e.message.orEmpty())}")
            throw ApiException("服务器返回数据格式错误")
        } catch (e: IOException) {
            Logger.error(TAG, "network: ${Logger.sanitize(e.toString())}")
            throw ApiException("网络连接失败，请检查网络")
        }

    /** The `message` of a panel error body, or null when the body is not such an object. */
    private fun panelMessage(body: String): String? {
        val root = runCatching { Json.parseToJsonElement(body) }.getOrNull() as? JsonObject ?: return null
        return (root["message"] as? JsonPrimitive)?.takeIf { it.isString }?.content?.takeIf { it.isNotBlank() }
    }
}

/** A list the panel may leave out: none reads as an empty list. */
fun <T> unwrapList(data: List<T>?, opName: String): List<T> {
    if (data == null) Logger.warn("SLTE-Api", "$opName: 数据为空")
    return data ?: emptyList()
}

fun <T> unwrapOrNull(data: T?, opName: String): T? {
    if (data == null) Logger.warn("SLTE-Api", "$opName: 数据为空")
    return data
}

/** The panel's answer to an action: true only when it says true. */
fun unwrapBoolean(data: Boolean?, opName: String): Boolean {
    if (data != true) Logger.warn("SLTE-Api", "$opName: 服务器返回 $data")
    return data == true
}
