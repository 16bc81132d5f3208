// Material 3's Typography and its composition local under the names material.TypeScale and
// material.TypeScaleLocals.typeScale.
package material

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

typealias TypeScale = Typography

object TypeScaleLocals {
    @JvmStatic val typeScale: ProvidableCompositionLocal<Typography> get() = LocalTypography
}
