// Stand-in for androidx.compose.ui.draw (Compose UI): clip, alpha, shadow, rotate, scale, drawBehind.
// Only alpha changes what the View shows; the others keep the chain as written.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class AlphaElement(val alpha: Float) : Modifier.Element
data class ClipElement(val shape: Shape) : Modifier.Element

fun Modifier.clip(shape: Shape): Modifier = this.then(ClipElement(shape))
fun Modifier.alpha(alpha: Float): Modifier = this.then(AlphaElement(alpha))
fun Modifier.shadow(elevation: Dp, shape: Shape? = null, clip: Boolean = false): Modifier = this
fun Modifier.rotate(degrees: Float): Modifier = this
fun Modifier.scale(scale: Float): Modifier = this
fun Modifier.drawBehind(onDraw: Any.() -> Unit): Modifier = this
fun Modifier.drawWithContent(onDraw: Any.() -> Unit): Modifier = this
fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier = this.then(AlphaElement(GraphicsLayerScope().apply(block).alpha))
