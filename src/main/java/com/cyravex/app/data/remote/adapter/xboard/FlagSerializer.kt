package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * A panel switch, which Xboard sends as true/false or as 1/0 (number or string): true for true
 * or any non-zero number, false otherwise.
 */
object FlagSerializer : KSerializer<Boolean> {
    override val descriptor = PrimitiveSerialDescriptor("XboardFlag", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean {
        val element = (decoder as? JsonDecoder)?.decodeJsonElement() ?: return decoder.decodeBoolean()
        val primitive = element as? JsonPrimitive ?: return false
        return primitive.booleanOrNull ?: ((primitive.content.toDoubleOrNull() ?: 0.0) != 0.0)
    }

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeInt(if (value) 1 else 0)
}
