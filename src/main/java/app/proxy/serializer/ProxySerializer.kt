/*
 * Converts DelayEntry values to and from any kotlinx.serialization format as a fixed six-element
 * structure: four strings, an int and a boolean. The descriptor fixes each element's index, and
 * childSerializers, serialize and deserialize all address elements by those same indices, so their
 * order must stay in step. Decoding fills nullable locals, records which elements arrived in a bit
 * mask, and hands both to DelayEntry.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.proxy.serializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ProxySerializer : GeneratedSerializer<DelayEntry> {
    /**
     * Each element is added with optional set to false. The order of the addElement calls assigns
     * indices 0 to 5.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.github.kr328.clash.core.model.Proxy",
        ProxySerializer,
        6
    ).apply {
        addElement("name", false)
        addElement("title", false)
        addElement("subtitle", false)
        addElement("type", false)
        addElement("delay", false)
        addElement("isGroup", false)
    }

    /**
     * Index i here must be the serializer for descriptor element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Boolean.serializer(),
        )
    }

    /**
     * Every element is written on every call, in index order, between beginStructure and
     * endStructure.
     */
    override fun serialize(encoder: Encoder, value: DelayEntry) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.name)
            encodeStringElement(descriptor, 1, value.title)
            encodeStringElement(descriptor, 2, value.subtitle)
            encodeStringElement(descriptor, 3, value.type)
            encodeIntElement(descriptor, 4, value.delay)
            encodeBooleanElement(descriptor, 5, value.isGroup)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DelayEntry {
        return decoder.beginStructure(descriptor).run {
            // Bit mask of the elements that were present in the input
            var result = 0
            var name: String? = null
            var title: String? = null
            var subtitle: String? = null
            var type: String? = null
            // If delay or isGroup never arrive, they stay 0 and false, while the strings stay
            // null.
            var delay: Int = 0
            var isGroup = false
            // When the decoder reports sequential decoding, all six elements are read in index
            // order with no index lookup. The mask is then 63, which is 1+2+4+8+16+32.
            if (decodeSequentially()) {
                name = decodeStringElement(descriptor, 0)
                title = decodeStringElement(descriptor, 1)
                subtitle = decodeStringElement(descriptor, 2)
                type = decodeStringElement(descriptor, 3)
                delay = decodeIntElement(descriptor, 4)
                isGroup = decodeBooleanElement(descriptor, 5)
                result = 63
            } else {
                loop@ while (true) {
                    // Each index ORs in its own bit. For example, input carrying only name and
                    // delay gives 1 or 16 = 17. A repeated key overwrites the earlier value and
                    // leaves the mask unchanged. Any index outside 0 to 5 throws
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            name = decodeStringElement(descriptor, 0)
                            result = result or 1
                        }

                        1 -> {
                            title = decodeStringElement(descriptor, 1)
                            result = result or 2
                        }

                        2 -> {
                            subtitle = decodeStringElement(descriptor, 2)
                            result = result or 4
                        }

                        3 -> {
                            type = decodeStringElement(descriptor, 3)
                            result = result or 8
                        }

                        4 -> {
                            delay = decodeIntElement(descriptor, 4)
                            result = result or 16
                        }

                        5 -> {
                            isGroup = decodeBooleanElement(descriptor, 5)
                            result = result or 32
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
            // The mask goes in as seen1 together with values that may still be null or defaults.
            // DelayEntry's constructor receives both.
            return DelayEntry(
                seen1 = result,
                name = name,
                title = title,
                subtitle = subtitle,
                type = type,
                delay = delay,
                isGroup = isGroup
            )
        }
    }
}
