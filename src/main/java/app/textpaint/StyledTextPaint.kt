/*
 * Extends the platform TextPaint and remembers the last mode, color, brush, stroke style, shadow
 * and decoration applied. Each setter compares the new value with the stored one and changes the
 * platform paint only when it differs. A brush is applied either as a plain color through
 * setColorValue or as a shader that is rebuilt only when the brush or the size changes. Color and
 * shader exclude each other, so setting one clears the other's stored state.
 */
package app.textpaint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import W.C_2
import W0.y_2
import androidx.compose.ui.text.style.TextDecoration
import p0.B_2
import p0.D_2
import p0.H_2
import p0.o_2
import androidx.compose.ui.graphics.AndroidPaint

/**
 * 文本绘制使用的画笔，除自身的平台画笔状态外还维护：
 * - 画笔委托 [AndroidPaint]
 * - 画笔/颜色应用
 * - 描边与阴影状态
 * - 下划线与删除线标志
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /** 与当前文本画笔绑定的画笔委托。 */
    @JvmField
    var paintDelegate: AndroidPaint? = null

    /** 当前的文本装饰，决定下划线与删除线标志。 */
    @JvmField
    var textDecoration: TextDecoration? = null

    /** 最近一次交给画笔委托的模式值。 */
    @JvmField
    var paintMode: Int = 0
    @JvmField
    var shadow: D_2? = null
    var color: o_2? = null
    @JvmField
    var brush: B_2? = null
    @JvmField
    var shaderState: C_2<*>? = null
    var shaderSize: o0.d_2? = null
    @JvmField
    var drawStyle: r0.c_2? = null

    /**
     * The delegate is created on first use around this paint and then reused by every later call.
     */
    fun nativePaint(): AndroidPaint {
        return paintDelegate ?: run {
            val delegate = AndroidPaint(this)
            paintDelegate = delegate
            delegate
        }
    }

    fun setPaintMode(mode: Int) {
        if (mode != this.paintMode) {
            nativePaint().e(mode)
            this.paintMode = mode
        }
    }

    /**
     * 按透明度把画刷应用到当前文本画笔。
     *
     * 如果画刷是实体色，会直接退化成纯色更新并跳过 shader 分配；
     * 只有着色器画刷才会创建 [Shader]。
     */
    fun setBrush(
        newBrush: B_2?,
        size: Long,
        alpha: Float,
    ) {
        when (newBrush) {
            null -> {
                this.shaderState = null
                this.brush = null
                this.shaderSize = null
                setShader(null)
            }

            is H_2 -> {
                setColorValue(d2.b_2.Z(newBrush.e, alpha))
            }

            is p0.l_2 -> {
                val currentSize = this.shaderSize
                // The shader is rebuilt only when the brush differs, no size is stored, or the
                // size has changed.
                if (this.brush != newBrush || currentSize == null || !o0.d_2.a(currentSize.a, size)) {
                    // 两个分量都是 NaN 的打包尺寸视为无效，此时保留原有 shader 状态。
                    if (size != 9205357640488583168L) {
                        this.brush = newBrush
                        this.shaderSize = o0.d_2(size)
                        this.shaderState = W.b_2.o(y_2(newBrush, size))
                    }
                }
                nativePaint().i(shaderState?.value as Shader?)
                // Clearing the stored color means the next setColorValue applies even the same
                // value, because the shader now stands in for it.
                this.color = null
                Z0.i_2.b(this, alpha)
            }
        }
    }

    fun setColorValue(colorValue: Long) {
        val current = this.color
        // Skipped when the color matches the stored one or equals 16L; otherwise the shader and
        // its state are dropped, so a later shader brush is built again.
        if ((current == null || !o_2.c(current.a, colorValue)) && colorValue != 16L) {
            this.color = o_2(colorValue)
            setColor(B_2.v(colorValue))
            this.shaderState = null
            this.brush = null
            this.shaderSize = null
            setShader(null)
        }
    }

    fun setDrawStyle(style: r0.c_2?) {
        // A null style is ignored and leaves the previous style in place; a style that is neither
        // fill nor r0.g_2 is only stored.
        if (style != null && this.drawStyle != style) {
            this.drawStyle = style
            if (style == r0.f_2.b) {
                setStyle(Paint.Style.FILL)
            } else if (style is r0.g_2) {
                nativePaint().n(1)
                nativePaint().m(style.b)
                (nativePaint().b as Paint).setStrokeMiter(style.c)
                nativePaint().l(style.e)
                nativePaint().j(style.d)
                (nativePaint().b as Paint).setPathEffect(null)
            }
        }
    }

    fun setShadow(newShadow: D_2?) {
        if (newShadow != null && this.shadow != newShadow) {
            this.shadow = newShadow
            if (newShadow == D_2.d) {
                clearShadowLayer()
                return
            }
            val blur = newShadow.c
            setShadowLayer(
                if (blur == 0.0f) Float.MIN_VALUE else blur,
                Float.fromBits((newShadow.b shr 32).toInt()),
                Float.fromBits((newShadow.b and 0xffffffffL).toInt()),
                B_2.v(newShadow.a)
            )
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration != null && this.textDecoration != decoration) {
            this.textDecoration = decoration
            val flags = decoration.a
            // Bit 1 turns on underline and bit 2 turns on strike-through, e.g. a value of 3 sets
            // both and 2 sets only strike-through.
            isUnderlineText = (flags or 1) == flags
            val current = this.textDecoration!!
            isStrikeThruText = (current.a or 2) == current.a
        }
    }
}
