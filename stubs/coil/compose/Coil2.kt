// Coil's Compose types under their Coil 2 package names (coil.compose), pointed at the Coil 3 stand-in.
package coil.compose

typealias AsyncImagePainter = coil3.compose.AsyncImagePainter
typealias SubcomposeAsyncImageScope = coil3.compose.SubcomposeAsyncImageScope
