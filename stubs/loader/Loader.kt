// Coil 3's loader types as the app's code names them, in package loader: ImageLoader / Loader (= ImageLoader),
// LoaderFactory (= SingletonImageLoader.Factory), ComponentRegistry, ComponentEntry (a lazy registry entry).
package loader

typealias ImageLoader = coil3.ImageLoader
typealias Loader = coil3.ImageLoader
typealias LoaderFactory = coil3.SingletonImageLoader.Factory
typealias ComponentRegistry = coil3.ComponentRegistry

/** One lazy entry of Coil's component registry: the list holding [factory] (Coil's `{ listOf(factory) }`; [kind] picks the lambda). */
class ComponentEntry(private val factory: Any, private val kind: Int) : () -> List<Any> {
    override fun invoke(): List<Any> = listOf(factory)
}
