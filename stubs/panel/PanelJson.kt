// Stands in for the service's panel server (an Xboard / XiaoV2b style HTTP API): JSON and request helpers.
package panel

import java.net.URLDecoder
import java.security.SecureRandom
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** A request the panel refuses: answered with [status] and `{"message": ...}`, as the panel does. */
internal class PanelError(val status: Int, override val message: String) : Exception(message)

internal fun fail(message: String, status: Int = 400): Nothing = throw PanelError(status, message)

private val random = SecureRandom()

internal fun randomHex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

internal fun randomDigits(count: Int): String = (1..count).joinToString("") { random.nextInt(10).toString() }

internal fun nowSec(): Long = System.currentTimeMillis() / 1000

/** The first of [keys] present and not null: the panel reads snake_case keys, camelCase is taken too. */
internal fun JsonObject.prim(vararg keys: String): JsonPrimitive? =
    keys.firstNotNullOfOrNull { key -> (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull } }

internal fun JsonObject.str(vararg keys: String): String? = prim(*keys)?.content

internal fun JsonObject.long(vararg keys: String): Long? = prim(*keys)?.let { p ->
    p.longOrNull ?: p.content.trim().toDoubleOrNull()?.toLong() ?: p.booleanOrNull?.let { if (it) 1L else 0L }
}

internal fun JsonObject.int(vararg keys: String): Int? = long(*keys)?.toInt()

internal fun JsonObject.ints(key: String): List<Int>? =
    (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.intOrNull }

/** A JSON object body, or a form body (`a=1&b=2`) read into one; an empty body gives an empty object. */
internal fun parseBody(text: String, contentType: String?): JsonObject = when {
    text.isBlank() -> JsonObject(emptyMap())
    contentType?.contains("json") == true || text.trimStart().startsWith("{") ->
        Json.parseToJsonElement(text) as? JsonObject ?: fail("请求体格式错误", 422)
    else -> parseForm(text)
}

internal fun parseForm(text: String?): JsonObject = JsonObject(
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        val key = pair.substringBefore('=')
        val value = if ('=' in pair) pair.substringAfter('=') else ""
        decode(key) to JsonPrimitive(decode(value))
    },
)

private fun decode(text: String): String = URLDecoder.decode(text, Charsets.UTF_8)

internal fun envelope(data: JsonElement): JsonObject = JsonObject(mapOf("data" to data))
