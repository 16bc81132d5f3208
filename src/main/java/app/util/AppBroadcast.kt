package app.util

import android.content.Context
import android.content.Intent

/** Broadcasts inside this app. */
object AppBroadcast {
    /** Sends [intent] to this app's own receivers. */
    @JvmStatic
    fun sendToSelf(context: Context, intent: Intent) {
        context.sendBroadcast(intent.setPackage(context.packageName))
    }
}
