package texts

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing

/** Text lines of the cards, in the compiled form the cards call them. */
object TextRows {
    /** [text] as one message line. */
    @JvmStatic
    fun message(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String) {
        Text(text, modifier ?: Modifier, style = AppTextStyles.body)
    }

    /** [icon] then [text], on one padded line. */
    @JvmStatic
    fun iconLine(icon: ImageVector, text: String, composer: Composer, changed: Int) {
        Row(Modifier.padding(vertical = Spacing.small), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null)
            Spacer(Modifier.width(Spacing.iconTextGap))
            Text(text, style = AppTextStyles.body)
        }
    }
}
