/*
 * Shows short toasts, either from a string resource through the stored context or from literal
 * text through a passed context.
 */
package app.ui.compose

import android.content.Context
import android.widget.Toast

class ToastHelper(@JvmField val context: Context) {
    fun showToast(messageResId: Int) {
        Toast.makeText(context, context.getString(messageResId), Toast.LENGTH_SHORT).show()
    }

    /** Shows [text] as it is, from [context]. */
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The static form only delegates to the given helper's instance method.
         */
        @JvmStatic
        fun showToast(helper: ToastHelper, messageResId: Int) = helper.showToast(messageResId)
    }
}
