/*
 * Bundles an image loader, a request and an equality delegate into one key. Its equality and hash
 * send the request through the delegate's areEqual and hashOf, so two inputs whose requests are
 * distinct objects but have the same compared fields are equal and hash alike.
 */
package app.image

import coil3.request.ImageRequest
import loader.ImageLoader

internal data class AsyncImageInput(
    val imageLoader: ImageLoader,
    val request: ImageRequest,
    val modelEqualityDelegate: DefaultModelEqualityDelegate,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is AsyncImageInput &&
                imageLoader == other.imageLoader &&
                modelEqualityDelegate == other.modelEqualityDelegate &&
                modelEqualityDelegate.areEqual(request, other.request)
    }

    override fun hashCode(): Int {
        var result = imageLoader.hashCode()
        result = 31 * result + modelEqualityDelegate.hashCode()
        result = 31 * result + modelEqualityDelegate.hashOf(request)
        return result
    }

    override fun toString(): String {
        return "Input(imageLoader=$imageLoader, request=$request, modelEqualityDelegate=$modelEqualityDelegate)"
    }
}
