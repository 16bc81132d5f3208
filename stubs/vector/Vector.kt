// Compose UI's vector images as the app's code names them, in package vector: VectorIcon (= ImageVector),
// VectorBuilder (= ImageVector.Builder), VectorDefaults.FILL_TYPE (= the default path fill type).
package vector

import androidx.compose.ui.graphics.vector.PathFillType

typealias VectorIcon = androidx.compose.ui.graphics.vector.ImageVector
typealias VectorBuilder = androidx.compose.ui.graphics.vector.ImageVector.Builder

object VectorDefaults {
    @JvmField val FILL_TYPE: PathFillType = PathFillType.NonZero
}
