// Stand-in for material-icons-core's Icons.AutoMirrored.Filled.ArrowBack (the back arrow).
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private var cachedArrowBack: ImageVector? = null

val Icons.AutoMirrored.Filled.ArrowBack: ImageVector
    get() = cachedArrowBack ?: materialIcon("AutoMirrored.Filled.ArrowBack", autoMirror = true) {
        materialPath {
            moveTo(20f, 11f)
            horizontalLineTo(7.83f)
            lineToRelative(5.59f, -5.59f)
            lineTo(12f, 4f)
            lineToRelative(-8f, 8f)
            lineToRelative(8f, 8f)
            lineToRelative(1.41f, -1.41f)
            lineTo(7.83f, 13f)
            horizontalLineTo(20f)
            verticalLineToRelative(-2f)
            close()
        }
    }.also { cachedArrowBack = it }
