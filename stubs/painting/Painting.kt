// Compose UI's painters under the invented names of package painting: Painter / PaintSource (= Painter),
// BitmapPaint (= BitmapPainter).
package painting

typealias Painter = androidx.compose.ui.graphics.painter.Painter
typealias PaintSource = androidx.compose.ui.graphics.painter.Painter
typealias BitmapPaint = androidx.compose.ui.graphics.painter.BitmapPainter
