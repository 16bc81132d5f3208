// Stands in for DataStore's shaded protobuf ByteString (androidx.datastore.preferences.protobuf.g_2):
// an immutable byte sequence, size() its length and b(i) its byte at i (byteAt).
package androidx.datastore.preferences.protobuf

class g_2(bytes: ByteArray) {
    private val bytes = bytes.copyOf()

    fun size(): Int = bytes.size

    fun b(index: Int): Byte = bytes[index]
}
