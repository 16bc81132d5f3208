// Stands in for the core's bound service (com.github.kr328.clash.service.RemoteService): hands out the
// clash manager and the profile manager (the app's profile database) through remote.RemoteServiceStub.
package com.github.kr328.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.proxy.ProxyStore
import kotlinx.coroutines.runBlocking
import remote.ProfileDao
import remote.ProxyManager
import remote.RemoteServiceStub

class RemoteService : Service() {
    var proxyManager: ProxyManager? = null
    var profileManager: ProfileDao? = null

    private val binder by lazy { RemoteServiceStub(this) }

    override fun onCreate() {
        super.onCreate()
        proxyManager = ClashManager()
        val store = ProxyStore(applicationContext)
        runBlocking { store.initialize() }
        profileManager = store.database?.profileDao()
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
