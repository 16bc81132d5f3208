package support

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.Modifier
import selection.FieldCoordinates

/**
 * Small view helpers: a size check of the text views, the page's loading
 * overlay in compiled form, and a text field's bounds in its window.
 */
object ViewSupport {
    @JvmStatic fun requireNonNegative(value: Int) {
        require(value >= 0) { "negative value: $value" }
    }

    /** The loading overlay (visible, modifier, onCancel, composer, changed): a scrim with a spinner and a cancel button. */
    @JvmStatic fun LoadingOverlay(visible: Boolean, modifier: Modifier?, onCancel: () -> Unit, composer: Composer, changed: Int) =
        app.ui.loading.LoadingOverlay(visible, onCancel)

    @JvmStatic fun windowBounds(coordinates: FieldCoordinates): Rect {
        val x = Float.fromBits((coordinates.positionInWindow shr 32).toInt())
        val y = Float.fromBits(coordinates.positionInWindow.toInt())
        return Rect(x, y, x + coordinates.width, y + coordinates.height)
    }
}
