package app.image

import coil3.request.ErrorResult
import androidx.compose.ui.graphics.painter.Painter

/**
 * A [AsyncImageState] that signifies an error.
 *
 * @property painter The current painter.
 * @property result The result of the image request.
 */
class ErrorState internal constructor(
    override val painter: Painter?,
    @JvmField val result: ErrorResult,
) : AsyncImageState {

    /**
     * Equal only when both painter and result are equal. A null painter equals only another null
     * painter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState) {
            return false
        }
        if (painter != other.painter) {
            return false
        }
        if (result != other.result) {
            return false
        }
        return true
    }

    /**
     * Mixes the same two fields as equals, with a null painter contributing 0.
     */
    override fun hashCode(): Int {
        return result.hashCode() + (painter?.hashCode() ?: 0) * 31
    }

    override fun toString(): String {
        return "Error(painter=$painter, result=$result)"
    }
}
