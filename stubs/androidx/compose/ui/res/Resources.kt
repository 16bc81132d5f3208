// Stand-in for androidx.compose.ui.res (Compose UI): string, plural, colour, dimension and painter
// resources read from the composition's LocalContext.
package androidx.compose.ui.res

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

private fun context(composer: Composer): Context = composer.consume(LocalContext)

@Composable fun stringResource(id: Int): String = context(currentComposer).resources.getString(id)
@Composable fun stringResource(id: Int, vararg formatArgs: Any): String = context(currentComposer).resources.getString(id, *formatArgs)
@Composable fun pluralStringResource(id: Int, count: Int): String = context(currentComposer).resources.getQuantityString(id, count)
@Composable fun pluralStringResource(id: Int, count: Int, vararg formatArgs: Any): String =
    context(currentComposer).resources.getQuantityString(id, count, *formatArgs)
@Composable fun colorResource(id: Int): Color = Color(context(currentComposer).getColor(id))
@Composable fun dimensionResource(id: Int): Dp {
    val r = context(currentComposer).resources
    return Dp(r.getDimension(id) / r.displayMetrics.density)
}

/** A drawable resource as a painter (the stand-in draws a placeholder; the resource id is kept). */
class ResourcePainter(val id: Int) : Painter() {
    override val intrinsicSize get() = androidx.compose.ui.geometry.Size.Unspecified
    override fun equals(other: Any?) = other is ResourcePainter && other.id == id
    override fun hashCode() = id
}

@Composable fun painterResource(id: Int): Painter = ResourcePainter(id)

/** The compiled forms (with an explicit composer). */
fun stringResource(id: Int, composer: Composer): String = context(composer).resources.getString(id)
fun stringResource(id: Int, formatArgs: Array<out Any?>, composer: Composer): String = context(composer).resources.getString(id, *formatArgs)

