// Stands in for two app helpers merged into X4.d_2:
// v = the encrypted-preferences factory (EncryptedSharedPreferences over a key in the device key
// store). The key store is the host's, so this returns the context's plain SharedPreferences of the
// given name; the key alias is not used.
// a = the top bar's icon action button (icon, content description, onClick, modifier, highlighted;
// compiled form with composer, changed flags and a default mask): an IconButton showing the icon, in the
// primary colour when highlighted.
package X4

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmStatic
    fun v(context: Context, fileName: String, keyAlias: String): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    @JvmStatic
    fun a(icon: ImageVector, contentDescription: String, onClick: () -> Any?, modifier: Modifier?, highlighted: Boolean,
          composer: Composer, changed: Int, default: Int) {
        val lit = default and 16 == 0 && highlighted
        IconButton({ onClick() }, if (default and 8 != 0 || modifier == null) Modifier else modifier) {
            Icon(icon, contentDescription, tint = if (lit) MaterialTheme.colorScheme.primary else LocalContentColor.current)
        }
    }
}
