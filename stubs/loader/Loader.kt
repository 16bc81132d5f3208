// Coil 3's loader types under the invented names of package loader: ImageLoader / Loader (= ImageLoader),
// LoaderFactory (= SingletonImageLoader.Factory), ComponentRegistry.
package loader

typealias ImageLoader = coil3.ImageLoader
typealias Loader = coil3.ImageLoader
typealias LoaderFactory = coil3.SingletonImageLoader.Factory
typealias ComponentRegistry = coil3.ComponentRegistry
