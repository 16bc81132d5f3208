// Stands in for androidx.activity's private default dark-mode detector of SystemBarStyle.auto.
package c

import android.content.res.Configuration
import android.content.res.Resources

object D_2 {
    @JvmField
    val b: (Resources) -> Boolean = { resources ->
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
