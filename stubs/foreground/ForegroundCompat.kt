// Stands in for AndroidX core's ServiceCompat.startForeground under the name the notification helper calls.
package foreground

import android.app.Notification
import android.app.Service

object ForegroundCompat {
    fun start(service: Service, id: Int, notification: Notification) = service.startForeground(id, notification)
}
