// Compose foundation's shapes as the app's code names them, in package shapes: ShapeConstants.CIRCLE
// (= CircleShape), PercentCorner (= CornerSize(percent)), CornerShape (= RoundedCornerShape of four corners).
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape

typealias CornerShape = RoundedCornerShape

object ShapeConstants {
    @JvmField val CIRCLE: RoundedCornerShape = CircleShape
}

fun PercentCorner(percent: Int): CornerSize = CornerSize(percent)
