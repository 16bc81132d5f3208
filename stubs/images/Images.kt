// Coil 3's images as the app's code names them, in package images: LoadedImage (= coil3.Image), BitmapResult
// (= BitmapImage), DrawableResult (= DrawableImage), ImageConversions.toDrawable (= Image.asDrawable).
package images

import android.content.res.Resources
import android.graphics.drawable.Drawable
import coil3.asDrawable

typealias LoadedImage = coil3.Image
typealias BitmapResult = coil3.BitmapImage
typealias DrawableResult = coil3.DrawableImage

object ImageConversions {
    @JvmStatic fun toDrawable(image: coil3.Image, resources: Resources): Drawable = image.asDrawable(resources)
}
