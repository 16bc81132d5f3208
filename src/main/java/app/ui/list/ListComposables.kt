/*
 * Builds a plus glyph once as a vector and keeps one content lambda that draws it as an Icon
 * labelled with the generate-invite-code string, for the list cards to reuse.
 */
package app.ui.list

import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.vector.ImageVector
import com.cyravex.app.R

/** Shared content lambdas of the list cards. */
object ListComposables {
    /**
     * Declared before actionIcon, so it is built first when the object initializes.
     */
    private val add: ImageVector = materialIcon("Filled.Add") {
        materialPath {
            // Traced from 19,13, the outline runs round both bars, each 2 units thick: the
            // vertical one at x 11 to 13 and the horizontal one at y 11 to 13, each spanning 5 to
            // 19.
            moveTo(19f, 13f); horizontalLineTo(13f); lineTo(13f, 19f); horizontalLineTo(11f); lineTo(11f, 13f); horizontalLineTo(5f)
            lineTo(5f, 11f); horizontalLineTo(11f); lineTo(11f, 5f); horizontalLineTo(13f); lineTo(13f, 11f); horizontalLineTo(19f); close()
        }
    }

    /** The invite-codes card's action: a plus icon, described as generating a code. */
    @JvmField
    val actionIcon: ComposableLambdaImpl = composableLambdaInstance(-1105812385, false, { _: Any?, _: Any?, _: Any? ->
        Icon(add, stringResource(R.string.invite_codes_generate))
    })
}
