// Stands in for Compose foundation's input-method-manager wrapper as the app's code names it: a is the view
// it serves, b what its owner hands on with it, s() the platform's input method manager.
package L

import android.view.View
import android.view.inputmethod.InputMethodManager

open class q(@JvmField val a: Any?, @JvmField val b: Any? = null) {
    fun s(): InputMethodManager = (a as View).context.getSystemService(InputMethodManager::class.java)!!
}
