package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The app's clipboard helper. */
object Clipboard {
    /** Copies [text] to the clipboard under [label]. */
    @JvmStatic
    fun copy(context: Context, label: String, text: String) =
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(label, text))
}
