// Coil 3's ImageRequest.Builder as the app's code names it (N3.d_2: c = data, l = size resolver, a() = build).
package N3

typealias d_2 = coil3.request.ImageRequest.Builder
