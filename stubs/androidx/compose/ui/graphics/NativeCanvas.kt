// Part of the Compose UI graphics stand-in: Canvas.nativeCanvas as an import of androidx.compose.ui.graphics.
package androidx.compose.ui.graphics

val androidx.compose.ui.graphics.drawscope.Canvas.nativeCanvas: android.graphics.Canvas get() = this.nativeCanvas
