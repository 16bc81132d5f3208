package util

import android.content.Context
import android.content.Intent

object ComposeUiUtils {
    /** Sends [intent] to this app's own receivers only. */
    @JvmStatic
    fun sendPackageBroadcast(context: Context, intent: Intent) {
        context.sendBroadcast(intent.setPackage(context.packageName))
    }
}
