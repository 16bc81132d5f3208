// Stand-in for androidx.compose.ui.geometry (Compose UI): Offset and Size as packed floats, Rect.
package androidx.compose.ui.geometry

@JvmInline
value class Offset(val packedValue: Long) {
    val x: Float get() = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
    val y: Float get() = java.lang.Float.intBitsToFloat(packedValue.toInt())
    operator fun plus(other: Offset) = Offset(x + other.x, y + other.y)
    operator fun minus(other: Offset) = Offset(x - other.x, y - other.y)
    operator fun times(operand: Float) = Offset(x * operand, y * operand)
    fun copy(x: Float = this.x, y: Float = this.y) = Offset(x, y)
    /** The packed value (the app's a). */
    val a: Long get() = packedValue
    companion object {
        val Zero = Offset(0f, 0f)
        val Unspecified = Offset(Float.NaN, Float.NaN)
        /** The app's compiled helpers on packed offsets: f(o, s) = times, a(o, v, mask) = copy with x (mask 2) or y (mask 1) replaced. */
        @JvmStatic fun f(offset: Long, operand: Float): Long = (Offset(offset) * operand).packedValue
        @JvmStatic fun a(offset: Long, value: Float, mask: Int): Long =
            Offset(offset).let { if (mask and 1 != 0) it.copy(y = value) else it.copy(x = value) }.packedValue
    }
}
fun Offset(x: Float, y: Float) =
    Offset((java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL))

@JvmInline
value class Size(val packedValue: Long) {
    val width: Float get() = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
    val height: Float get() = java.lang.Float.intBitsToFloat(packedValue.toInt())
    val minDimension: Float get() = Math.min(width, height)
    /** The packed value (the app's a). */
    val a: Long get() = packedValue
    companion object {
        /** Equality of packed sizes (the app's a(a, b)). */
        @JvmStatic fun a(a: Long, b: Long): Boolean = a == b
        val Zero = Size(0f, 0f)
        val Unspecified = Size(Float.NaN, Float.NaN)
    }
}
fun Size(width: Float, height: Float) =
    Size((java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL))

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
}

data class CornerRadius(val x: Float, val y: Float = x)
