// Stands in for kotlinx.serialization's internal TripleSerializer (its component serializers are private
// in the library), as the app's descriptor lambda reads them: aSerializer, bSerializer, cSerializer. A
// Triple is written as a structure of the elements first, second and third.
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

class TripleSerializer<A, B, C>(
    val aSerializer: KSerializer<A>,
    val bSerializer: KSerializer<B>,
    val cSerializer: KSerializer<C>,
) : KSerializer<Triple<A, B, C>> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Triple") {
        element("first", aSerializer.descriptor)
        element("second", bSerializer.descriptor)
        element("third", cSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: Triple<A, B, C>) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, aSerializer, value.first)
        encodeSerializableElement(descriptor, 1, bSerializer, value.second)
        encodeSerializableElement(descriptor, 2, cSerializer, value.third)
    }

    override fun deserialize(decoder: Decoder): Triple<A, B, C> = decoder.decodeStructure(descriptor) {
        var first: Any? = NONE
        var second: Any? = NONE
        var third: Any? = NONE
        // This stub always loops on decodeElementIndex, while the library's TripleSerializer first
        // asks decodeSequentially and, where the format allows it, reads the three elements in
        // order without indices.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> first = decodeSerializableElement(descriptor, 0, aSerializer)
                1 -> second = decodeSerializableElement(descriptor, 1, bSerializer)
                2 -> third = decodeSerializableElement(descriptor, 2, cSerializer)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        if (first === NONE) throw SerializationException("Element 'first' is missing")
        if (second === NONE) throw SerializationException("Element 'second' is missing")
        if (third === NONE) throw SerializationException("Element 'third' is missing")
        @Suppress("UNCHECKED_CAST")
        Triple(first as A, second as B, third as C)
    }

    private object NONE
}
