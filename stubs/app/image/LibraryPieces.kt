// Pieces of Coil 3 and kotlinx.serialization-json kept in the app's package
// app.image (MultiFunctionLambda): AsyncImageState = Coil's AsyncImagePainter.State (LoadingState, EmptyState its
// states, ImageContentScope the SubcomposeAsyncImage scope);
// DescriptorProvider(kind) = the deferred descriptors of JsonElementSerializer (2 JsonPrimitive,
// 3 JsonNull, 4 JsonLiteral, 5 JsonObject, 6 JsonArray); JsonObject.b(entry) = one entry as
// JsonObject.toString writes it ("key":value).
package app.image

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

typealias AsyncImageState = coil3.compose.AsyncImagePainter.State
typealias LoadingState = coil3.compose.AsyncImagePainter.State.Loading
typealias EmptyState = coil3.compose.AsyncImagePainter.State.Empty
typealias ImageContentScope = coil3.compose.SubcomposeAsyncImageScope

class DescriptorProvider(private val kind: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = when (kind) {
        2 -> JsonPrimitive.serializer().descriptor
        3 -> JsonNull.serializer().descriptor
        4 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        5 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}

fun JsonObject.Companion.b(entry: Map.Entry<*, *>): String =
    JsonPrimitive(entry.key as String).toString() + ":" + entry.value
