package app.image

import coil3.request.SuccessResult
import androidx.compose.ui.graphics.painter.Painter

/**
 * A [AsyncImageState] that signifies a successful request.
 *
 * @property painter The current painter.
 * @property result The result of the image request.
 */
class SuccessState internal constructor(
    override val painter: Painter,
    @JvmField val result: SuccessResult,
) : AsyncImageState {

    /**
     * Equal only when both painter and result are equal. Here the painter is never null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessState) {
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
     * Combines the same two fields as equals, so equal states hash equally.
     */
    override fun hashCode(): Int {
        return result.hashCode() + painter.hashCode() * 31
    }

    override fun toString(): String {
        return "Success(painter=$painter, result=$result)"
    }
}
