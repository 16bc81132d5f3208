// Stand-in for Compose UI's AndroidPaint: a platform Paint (b) set through the app's letter
// names: e = blend mode, i = shader, n = painting style, m = stroke width, l = stroke cap, j = stroke join
// (each enum as its Compose number).
package androidx.compose.ui.graphics

import android.graphics.Paint
import android.graphics.Shader

class AndroidPaint(@JvmField val b: Paint) {
    fun e(blendMode: Int) {
        if (android.os.Build.VERSION.SDK_INT >= 29) b.blendMode = android.graphics.BlendMode.values()[blendMode]
    }

    fun i(shader: Shader?) {
        b.shader = shader
    }

    fun n(style: Int) {
        b.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    fun m(width: Float) {
        b.strokeWidth = width
    }

    fun l(cap: Int) {
        b.strokeCap = when (cap) { 1 -> Paint.Cap.ROUND; 2 -> Paint.Cap.SQUARE; else -> Paint.Cap.BUTT }
    }

    fun j(join: Int) {
        b.strokeJoin = when (join) { 1 -> Paint.Join.ROUND; 2 -> Paint.Join.BEVEL; else -> Paint.Join.MITER }
    }
}
