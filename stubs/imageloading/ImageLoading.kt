// Coil 3's ImageLoader.Builder under the invented name of package imageloading.
package imageloading

typealias ImageLoaderBuilder = coil3.ImageLoader.Builder
