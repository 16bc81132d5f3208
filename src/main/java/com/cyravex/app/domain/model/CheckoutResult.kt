package com.cyravex.app.domain.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/**
 * The answer to a checkout: [type] -1 paid from balance, 0 a QR payload, 1 a page to open at
 * [redirectUrl]; [paid] is the data flag when the panel sends one.
 */
data class CheckoutResult(
    val type: Int,
    val redirectUrl: String?,
    val paid: Boolean,
) {
    companion object {
        /** Reads `{"type": Int, "data": String|Boolean}`; null when the text is not that object. */
        fun parse(raw: String): CheckoutResult? {
            val root = runCatching { Json.parseToJsonElement(raw) }.getOrNull() as? JsonObject ?: return null
            val type = (root["type"] as? JsonPrimitive)?.intOrNull ?: return null
            val data = root["data"] as? JsonPrimitive
            val redirectUrl = data?.takeIf { it.isString }?.content?.takeIf { it.isNotBlank() }
            val paid = data?.takeIf { !it.isString }?.booleanOrNull ?: false
            return CheckoutResult(type, redirectUrl, paid)
        }
    }
}
