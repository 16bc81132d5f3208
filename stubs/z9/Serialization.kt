// kotlinx.serialization's descriptor and decoder names in the app's code: Z_2 = SerialDescriptor,
// m0_2 = AbstractDecoder (its two-argument decodeSerializableValue), u_2 = the enum descriptor built element by
// element (k = addElement), v_2 = the enum serializer (a = the values, b = a descriptor given in advance, if any).
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
package z9

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

typealias Z_2 = SerialDescriptor
typealias m0_2 = kotlinx.serialization.encoding.AbstractDecoder

class u_2(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>()
    private val optional = ArrayList<Boolean>()

    fun k(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override val kind: SerialKind get() = SerialKind.ENUM
    override fun getElementName(index: Int): String = names[index]
    override fun getElementIndex(name: String): Int = names.indexOf(name)
    override fun isElementOptional(index: Int): Boolean = optional[index]
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    override fun getElementDescriptor(index: Int): SerialDescriptor = this
}

class v_2<T : Enum<T>>(@JvmField val a: Array<T>, @JvmField val b: SerialDescriptor?)
