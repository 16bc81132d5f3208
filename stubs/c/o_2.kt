// Stands in for androidx.activity's private default scrim colours (EdgeToEdge.kt), as the app's code names them.
package c

import android.graphics.Color

object o_2 {
    @JvmField
    val a: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    @JvmField
    val b: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
