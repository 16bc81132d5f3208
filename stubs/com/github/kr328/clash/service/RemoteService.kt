// Stands in for the core's bound service (com.github.kr328.clash.service.RemoteService): hands out the
// clash manager and the profile manager (the app's profile database) through remote.RemoteServiceStub;
// on creation it runs the app's runtime initializer of the core process.
package com.github.kr328.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.proxy.ProxyStore
import app.runtime.RuntimeInitializer
import kotlinx.coroutines.launch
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
        // The core's runtime starts fresh: native state reset, the persisted override cleared.
        runBlocking { launch { RuntimeInitializer {}(this) }.join() }
        proxyManager = ClashManager()
        val store = ProxyStore(applicationContext)
        runBlocking { store.initialize() }
        profileManager = store.database?.profileDao()
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
