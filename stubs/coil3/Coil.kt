// Stand-in for Coil 3's core (coil3): Image (BitmapImage, DrawableImage, asDrawable), ImageLoader, SingletonImageLoader and the image request and
// results (coil3.request). The loader decodes local images (a file path, file:// or
// file:///android_asset/ URI, or a drawable resource id) with BitmapFactory; anything it cannot decode
// here (remote URLs, SVG) ends as an ErrorResult.
package coil3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An image a request yields: its size in pixels. */
interface Image {
    val width: Int
    val height: Int
}

/** A decoded image. */
class BitmapImage(val bitmap: Bitmap) : Image {
    override val width: Int get() = bitmap.width
    override val height: Int get() = bitmap.height
}

/** An image held as a platform drawable. */
class DrawableImage(val drawable: android.graphics.drawable.Drawable) : Image {
    override val width: Int get() = drawable.intrinsicWidth
    override val height: Int get() = drawable.intrinsicHeight
}

/** The image as a drawable: a bitmap is wrapped, a drawable given as it is. */
fun Image.asDrawable(resources: android.content.res.Resources): android.graphics.drawable.Drawable = when (this) {
    is DrawableImage -> drawable
    is BitmapImage -> android.graphics.drawable.BitmapDrawable(resources, bitmap)
    else -> throw IllegalArgumentException("no drawable for $this")
}

class ComponentRegistry(val factories: List<Any> = emptyList()) {
    /** Coil's five lists (interceptors, mappers, keyers, fetcher and decoder factories); the factory lists hold lazy entries. */
    constructor(interceptors: List<Any?>, mappers: List<Any?>, keyers: List<Any?>, fetcherFactories: List<Any?>, decoderFactories: List<Any?>) :
        this((interceptors + mappers + keyers + fetcherFactories + decoderFactories).flatMap { entry ->
            @Suppress("UNCHECKED_CAST")
            if (entry is Function0<*>) (entry as () -> List<Any>)() else listOfNotNull(entry)
        })

    class Builder {
        private val items = ArrayList<Any>()
        fun add(factory: Any): Builder { items.add(factory); return this }
        fun build() = ComponentRegistry(ArrayList(items))
    }
}

class ImageLoader internal constructor(val context: Context, val components: ComponentRegistry) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        var components = ComponentRegistry()
        fun components(builder: ComponentRegistry.Builder.() -> Unit): Builder {
            components = ComponentRegistry.Builder().apply(builder).build(); return this
        }
        fun components(registry: ComponentRegistry): Builder { this.components = registry; return this }
        fun build() = ImageLoader(appContext, components)
    }

    /** Loads [request]'s data now. */
    suspend fun execute(request: ImageRequest): ImageResult = withContext(Dispatchers.IO) { load(request) }

    fun load(request: ImageRequest): ImageResult = try {
        val bitmap = decode(request.data) ?: throw IllegalStateException("Unable to decode ${request.data}")
        SuccessResult(BitmapImage(bitmap), request)
    } catch (e: Exception) {
        ErrorResult(null, request, e)
    }

    private fun decode(data: Any?): Bitmap? = when (data) {
        is Int -> BitmapFactory.decodeResource(context.resources, data)
        is Bitmap -> data
        is String -> when {
            data.startsWith("file:///android_asset/") -> context.assets.open(data.removePrefix("file:///android_asset/")).use { BitmapFactory.decodeStream(it) }
            data.startsWith("file://") -> BitmapFactory.decodeFile(data.removePrefix("file://"))
            data.startsWith("/") -> BitmapFactory.decodeFile(data)
            else -> null
        }
        is java.io.File -> BitmapFactory.decodeFile(data.path)
        else -> null
    }
}

object SingletonImageLoader {
    fun interface Factory {
        fun newImageLoader(context: Context): ImageLoader
    }

    private var loader: ImageLoader? = null
    private var factory: Factory? = null

    @JvmStatic fun setSafe(factory: Factory) { if (loader == null) this.factory = factory }

    @JvmStatic fun get(context: Context): ImageLoader = synchronized(this) {
        loader ?: ((factory ?: (context.applicationContext as? Factory))?.newImageLoader(context) ?: ImageLoader.Builder(context).build())
            .also { loader = it }
    }
}
