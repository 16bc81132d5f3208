// Stand-in for androidx.compose.foundation.shape (Compose foundation): RoundedCornerShape, CircleShape,
// CornerSize, as shape values (the stand-in renderer draws no rounded outlines).
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A corner size: dp or percent of the shorter side. */
data class CornerSize(val dp: Float = 0f, val percent: Int = -1)

fun CornerSize(size: Dp): CornerSize = CornerSize(size.value, -1)
/**
 * Percentages outside 0..100 pass unchecked here, whereas Compose's CornerSize(percent) throws
 * IllegalArgumentException for them.
 */
fun CornerSize(percent: Int): CornerSize = CornerSize(0f, percent)

open class CornerBasedShape(val topStart: CornerSize, val topEnd: CornerSize, val bottomEnd: CornerSize, val bottomStart: CornerSize) : Shape {
    fun copy(all: CornerSize) = RoundedCornerShape(all, all, all, all)
    override fun equals(other: Any?) = other is CornerBasedShape && topStart == other.topStart && topEnd == other.topEnd &&
        bottomEnd == other.bottomEnd && bottomStart == other.bottomStart
    /**
     * Hashes only two corners, whereas Compose's RoundedCornerShape hashes all four.
     */
    override fun hashCode() = topStart.hashCode() * 31 + bottomEnd.hashCode()
}

class RoundedCornerShape(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart)

fun RoundedCornerShape(corner: CornerSize) = RoundedCornerShape(corner, corner, corner, corner)
fun RoundedCornerShape(size: Dp) = RoundedCornerShape(CornerSize(size))
fun RoundedCornerShape(percent: Int) = RoundedCornerShape(CornerSize(percent))
fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f)) =
    RoundedCornerShape(CornerSize(topStart), CornerSize(topEnd), CornerSize(bottomEnd), CornerSize(bottomStart))

val CircleShape: RoundedCornerShape = RoundedCornerShape(50)
