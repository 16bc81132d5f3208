// Compose foundation-layout's size and padding helpers as the app's code names them, in their
// compiled form (sizes as raw dp Floats; a default mask marks the parameters not given):
// d_2 = SizeKt (a = fillMaxWidth, b = fillMaxHeight, c = fillMaxSize, b(m, dp) = height,
// h(m, dp) = size, k(dp) = width), c_2 = PaddingKt, b_2 = BoxWithConstraintsScope (b = constraints).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

typealias b_2 = BoxWithConstraintsScope

object d_2 {
    @JvmField val a: FillElement = FillElement.width(1f)
    @JvmField val b: FillElement = FillElement.height(1f)
    @JvmField val c: FillElement = FillElement.size(1f)
    @JvmStatic fun b(modifier: Modifier?, height: Float): Modifier = (modifier ?: Modifier).then(SizeElement(minHeight = height, maxHeight = height))
    @JvmStatic fun b(modifier: Modifier?, height: Dp): Modifier = b(modifier, height.value)
    @JvmStatic fun h(modifier: Modifier, size: Float): Modifier = modifier.then(SizeElement(size, size, size, size))
    @JvmStatic fun h(modifier: Modifier, size: Dp): Modifier = h(modifier, size.value)
    @JvmStatic fun k(width: Float): Modifier = Modifier.then(SizeElement(minWidth = width, maxWidth = width))
    @JvmStatic fun k(width: Dp): Modifier = k(width.value)
}

object c_2 {
    /** padding(horizontal, vertical) with a default mask (1 = horizontal not given, 2 = vertical not given). */
    @JvmStatic fun j(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        i(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)
    @JvmStatic fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.then(PaddingElement(horizontal, vertical, horizontal, vertical))
    @JvmStatic fun i(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = i(modifier, horizontal.value, vertical.value)
    @JvmStatic fun j(modifier: Modifier, horizontal: Float, vertical: Dp, mask: Int): Modifier = j(modifier, horizontal, vertical.value, mask)
    @JvmStatic fun j(modifier: Modifier, horizontal: Dp, vertical: Float, mask: Int): Modifier = j(modifier, horizontal.value, vertical, mask)
    @JvmStatic fun g(modifier: Modifier, paddingValues: PaddingValues): Modifier =
        modifier.then(PaddingElement(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom))
    /** PaddingValues(horizontal, vertical) with one of them given (mask 1: only vertical, 2: only horizontal). */
    @JvmStatic fun a(mask: Int, value: Float): PaddingValues =
        if (mask and 1 != 0) PaddingValues(0f, value, 0f, value) else PaddingValues(value, 0f, value, 0f)
    @JvmStatic fun a(mask: Int, value: Dp): PaddingValues = a(mask, value.value)
    /** padding(start, top, end, bottom) with a default mask (bit 0 start ... bit 3 bottom). */
    @JvmStatic fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.then(
        PaddingElement(if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top, if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom),
    )
    @JvmStatic fun k(modifier: Modifier, start: Dp, top: Float, end: Float, bottom: Float, mask: Int): Modifier = k(modifier, start.value, top, end, bottom, mask)
}
