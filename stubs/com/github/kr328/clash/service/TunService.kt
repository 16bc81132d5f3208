// Stands in for the core's TUN service (com.github.kr328.clash.service.TunService): a foreground service
// that loads the active profile into the core stand-in and reports the core started; stopping the service
// reports it stopped. It opens no TUN device and routes no traffic.
package com.github.kr328.clash.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.action.ProfileActions
import app.proxy.ProxyStore
import com.github.kr328.clash.core.Clash
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * In this stub TunService extends plain Service and its onBind returns null, unlike the real
 * TunService, which is an Android VpnService whose onBind answers the system's
 * VpnService.SERVICE_INTERFACE binding.
 */
class TunService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Proxy status", NotificationManager.IMPORTANCE_LOW))
        startForeground(NOTIFICATION_ID, notification("Connecting"))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            stopSelf()
            return START_NOT_STICKY
        }
        scope.launch {
            try {
                val store = ProxyStore(applicationContext)
                store.initialize()
                val active = store.database?.profileDao()?.queryActive()
                store.database?.close()
                active ?: throw IllegalStateException("no active profile")
                Clash.load(File(filesDir, "imported/${active.uuid}/config.yaml"))
                Clash.running = true
                getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID, notification(active.name))
                sendBroadcast(Intent(ProfileActions.ACTION_ENABLED).setPackage(packageName))
            } catch (e: Exception) {
                Log.w("TunService", "start failed: $e")
                stopSelf()
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        if (Clash.running) {
            Clash.running = false
            sendBroadcast(Intent(ProfileActions.ACTION_DISABLED).setPackage(packageName))
        }
        super.onDestroy()
    }

    private fun notification(text: String): Notification =
        Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
            .setContentTitle(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()

    companion object {
        const val ACTION_STOP = "com.github.kr328.clash.service.action.STOP"
        const val CHANNEL = "clash_status_channel"
        const val NOTIFICATION_ID = 2
    }
}
