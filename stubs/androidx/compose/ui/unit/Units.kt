// Stand-in for androidx.compose.ui.unit (Compose UI): Dp, TextUnit (sp/em), Density, IntOffset, IntSize,
// Constraints and LayoutDirection, with the members the files use.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun unaryMinus() = Dp(-value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    operator fun div(other: Dp): Float = value / other.value
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    override fun toString() = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"

    companion object {
        val Hairline = Dp(0f)
        val Infinity = Dp(Float.POSITIVE_INFINITY)
        val Unspecified = Dp(Float.NaN)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())
operator fun Int.times(other: Dp) = Dp(this * other.value)
operator fun Float.times(other: Dp) = Dp(this * other.value)
fun min(a: Dp, b: Dp): Dp = if (a.value <= b.value) a else b
fun max(a: Dp, b: Dp): Dp = if (a.value >= b.value) a else b
val Dp.isSpecified: Boolean get() = !value.isNaN()
val Dp.isUnspecified: Boolean get() = value.isNaN()
fun Dp.coerceAtLeast(minimumValue: Dp) = if (value < minimumValue.value) minimumValue else this
fun Dp.coerceAtMost(maximumValue: Dp) = if (value > maximumValue.value) maximumValue else this
fun Dp.coerceIn(minimumValue: Dp, maximumValue: Dp) = coerceAtLeast(minimumValue).coerceAtMost(maximumValue)

@JvmInline
value class DpOffset(val packedValue: Long)

enum class TextUnitType { Unspecified, Sp, Em }

/** A font size or line height: the value in the low 32 bits, the unit above (0 unspecified, 1 sp, 2 em). */
@JvmInline
value class TextUnit(val packedValue: Long) {
    val value: Float get() = java.lang.Float.intBitsToFloat(packedValue.toInt())
    val type: TextUnitType get() = when ((packedValue ushr 32).toInt()) { 1 -> TextUnitType.Sp; 2 -> TextUnitType.Em; else -> TextUnitType.Unspecified }
    val isSp: Boolean get() = type == TextUnitType.Sp
    val isEm: Boolean get() = type == TextUnitType.Em
    /**
     * Unspecified is scaled without complaint in this stub, while Compose throws when doing
     * arithmetic on an unspecified TextUnit.
     */
    operator fun times(other: Float) = pack(type, value * other)
    operator fun div(other: Float) = pack(type, value / other)
    override fun toString() = when (type) { TextUnitType.Sp -> "$value.sp"; TextUnitType.Em -> "$value.em"; else -> "Unspecified" }

    companion object {
        /**
         * Here the value of Unspecified is 0f, while in Compose it is NaN.
         */
        val Unspecified = TextUnit(0L)
        internal fun pack(type: TextUnitType, v: Float) =
            TextUnit((type.ordinal.toLong() shl 32) or (java.lang.Float.floatToRawIntBits(v).toLong() and 0xffffffffL))
    }
}

fun TextUnit(value: Float, type: TextUnitType): TextUnit = TextUnit.pack(type, value)
val Int.sp: TextUnit get() = TextUnit.pack(TextUnitType.Sp, toFloat())
val Float.sp: TextUnit get() = TextUnit.pack(TextUnitType.Sp, this)
val Double.sp: TextUnit get() = TextUnit.pack(TextUnitType.Sp, toFloat())
val Int.em: TextUnit get() = TextUnit.pack(TextUnitType.Em, toFloat())
val Float.em: TextUnit get() = TextUnit.pack(TextUnitType.Em, this)
val Double.em: TextUnit get() = TextUnit.pack(TextUnitType.Em, toFloat())
val TextUnit.isSpecified: Boolean get() = type != TextUnitType.Unspecified
val TextUnit.isUnspecified: Boolean get() = type == TextUnitType.Unspecified

interface Density {
    val density: Float
    val fontScale: Float
    fun Dp.toPx(): Float = value * density
    fun Dp.roundToPx(): Int = Math.round(toPx())
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
    /**
     * Any unit is converted here, em and unspecified included, while Compose throws unless the
     * unit is sp.
     */
    fun TextUnit.toPx(): Float = value * density * fontScale
    fun TextUnit.toDp(): Dp = Dp(value * fontScale)
    fun Dp.toSp(): TextUnit = TextUnit.pack(TextUnitType.Sp, value / fontScale)
    /** The compiled forms: toPx / toSp of a packed TextUnit, fontScale(). */
    fun toPx(packedTextUnit: Long): Float = TextUnit(packedTextUnit).toPx()
    fun toSp(px: Float): Long = TextUnit.pack(TextUnitType.Sp, px / (density * fontScale)).packedValue
    fun fontScale(): Float = fontScale
    fun Int.toSp(): TextUnit = TextUnit.pack(TextUnitType.Sp, this / (density * fontScale))
    fun Float.toSp(): TextUnit = TextUnit.pack(TextUnitType.Sp, this / (density * fontScale))
}

fun Density(density: Float, fontScale: Float = 1f): Density = DensityImpl(density, fontScale)

data class DensityImpl(override val density: Float, override val fontScale: Float) : Density

enum class LayoutDirection { Ltr, Rtl }

@JvmInline
value class IntOffset(val packedValue: Long) {
    val x: Int get() = (packedValue shr 32).toInt()
    val y: Int get() = packedValue.toInt()
    operator fun plus(other: IntOffset) = IntOffset(x + other.x, y + other.y)
    operator fun minus(other: IntOffset) = IntOffset(x - other.x, y - other.y)
    companion object { val Zero = IntOffset(0L) }
}
fun IntOffset(x: Int, y: Int) = IntOffset((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))

@JvmInline
value class IntSize(val packedValue: Long) {
    val width: Int get() = (packedValue shr 32).toInt()
    val height: Int get() = packedValue.toInt()
    companion object { val Zero = IntSize(0L) }
}
fun IntSize(width: Int, height: Int) = IntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))

/** Layout constraints in pixels. */
data class Constraints(val minWidth: Int = 0, val maxWidth: Int = Infinity, val minHeight: Int = 0, val maxHeight: Int = Infinity) {
    val hasBoundedWidth: Boolean get() = maxWidth != Infinity
    val hasBoundedHeight: Boolean get() = maxHeight != Infinity
    companion object {
        const val Infinity = Int.MAX_VALUE
        /**
         * Negative sizes are accepted in this stub, while Compose's Constraints.fixed rejects
         * them.
         */
        fun fixed(width: Int, height: Int) = Constraints(width, width, height, height)
    }
}
