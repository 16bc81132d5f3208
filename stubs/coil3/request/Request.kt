// Stand-in for Coil 3's image requests (coil3.request): ImageRequest with its Builder (the letter
// names the app's code calls: c = data, l = size resolver, a() = build; a request's o = its size resolver), and
// the results; Scale and Precision (coil3.size).
package coil3.request

import android.content.Context

interface SizeResolver

/** How an image fits its size, and whether the size must be met exactly (coil3.size). */
enum class Scale { FILL, FIT }
enum class Precision { EXACT, INEXACT }

class ImageRequest internal constructor(val context: Context, val data: Any?, val sizeResolver: SizeResolver?) {
    /** The letter name of sizeResolver in the app's code. */
    val o: SizeResolver? get() = sizeResolver

    /** The memory-cache key extras, scale and precision (the builder here sets none, so Coil's defaults hold). */
    val cacheExtras: Map<String, String> = emptyMap()
    val scale: Scale = Scale.FIT
    val precision: Precision = Precision.EXACT

    class Builder(private val context: Context) {
        @JvmField var c: Any? = null
        @JvmField var l: SizeResolver? = null
        fun data(data: Any?): Builder { c = data; return this }
        fun size(resolver: SizeResolver): Builder { l = resolver; return this }
        fun build() = ImageRequest(context, c, l)
        fun a() = build()
    }

    override fun equals(other: Any?) = other is ImageRequest && data == other.data && sizeResolver == other.sizeResolver
    override fun hashCode() = (data?.hashCode() ?: 0) * 31 + (sizeResolver?.hashCode() ?: 0)
}

sealed class ImageResult {
    abstract val request: ImageRequest
}

class SuccessResult(val image: coil3.BitmapImage, override val request: ImageRequest) : ImageResult()

class ErrorResult(val image: coil3.BitmapImage?, override val request: ImageRequest, val throwable: Throwable) : ImageResult()
