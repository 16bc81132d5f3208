// Stand-in for androidx.compose.foundation's Image and Canvas (Compose foundation): an image node,
// shown by the stand-in renderer as a plain View that keeps the contentDescription (an icon as a square in its tint).
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.emitNode

private const val IMAGE_KEY = 1200

/** An image node with [contentDescription]; an icon's [tint] fills its placeholder. */
fun emitImage(contentDescription: String?, modifier: Modifier, tint: Color = Color.Unspecified) =
    emitNode(IMAGE_KEY, NodeKind.Image, {
        it.modifier = modifier; it.contentDescription = contentDescription; it.textColor = tint.takeIf { c -> c.isSpecified }?.toArgb()
    }) {}

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) = emitImage(contentDescription, modifier)

@Composable
fun Image(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) = emitImage(contentDescription, modifier)

@Composable
fun Image(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) = emitImage(contentDescription, modifier)

@Composable
fun Canvas(modifier: Modifier, onDraw: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit) = emitImage(null, modifier)
