/*
 * Holds the app's fixed text styles and corner shapes as plain read-only values that composables
 * read directly, so no call order matters. Some names share one object: DEFAULT returns AppShapes
 * itself, so AppShapes.DEFAULT.medium and AppShapes.medium are the same shape. The typography and
 * shapes values are Material3's defaults and are not built from the styles declared here.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppTextStyles {
    val headline = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
    val heading = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val subheading = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium)
    val bodyLarge = TextStyle(fontSize = 16.sp)
    val body = TextStyle(fontSize = 14.sp)
    val caption = TextStyle(fontSize = 12.sp)
    /**
     * value, button and noticeText hold equal settings (14sp, Medium) but are separate instances,
     * so each can change alone.
     */
    val value = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val display = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold)
    val bodySmall = TextStyle(fontSize = 13.sp)
    val noticeText = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val labelStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium)
    /**
     * label is the same TextStyle instance as labelStyle, so editing labelStyle changes both.
     */
    val label = labelStyle
    /** The country code shown in place of a flag (CountryFlag). */
    val labelFontSize = 10.sp
    val planName = TextStyle(fontSize = 16.sp)
    val title = TextStyle(fontSize = 16.sp)
    val cardText = TextStyle(fontSize = 14.sp)
    val summaryText = TextStyle(fontSize = 16.sp)
    val buttonText = TextStyle(fontSize = 16.sp)
    val emptyStateTitle = TextStyle(fontSize = 16.sp)

    /** MaterialTheme's typography. */
    val typography = Typography()
}

object AppShapes {
    val medium = RoundedCornerShape(12.dp)
    val field = RoundedCornerShape(8.dp)

    /** The shapes themselves, as the checkout card reads them (AppShapes.DEFAULT.medium). */
    val DEFAULT: AppShapes get() = this

    /** MaterialTheme's shapes. */
    val shapes = Shapes()
}
