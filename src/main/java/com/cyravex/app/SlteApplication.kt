/*
 * Builds the dependency component at startup, pulls its singletons into fields and starts startup
 * work. attachBaseContext wraps the context only in the main process and records the instance in
 * AppRegistry. onCreate then calls initialize, which fills the lateinit fields once and runs the
 * framework onCreate. Afterwards a StartupRunnable runs on a new thread. In the main process,
 * remote config is then fetched and activated before two coroutines start.
 */
package com.cyravex.app

import android.app.Application
import android.content.Context
import com.cyravex.app.data.remote.config.AppConfig
import com.cyravex.app.data.remote.config.CrispManager
import com.cyravex.app.data.remote.config.RemoteConfig
import component.ComponentFactory
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import app.di.RemoteConfigInitializer
import di.StartupRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.prefs.ExportLogAction
import app.proxy.SyncRunner
import app.proxy.KernelManager
import registry.AppRegistry
import wrapper.ComponentContextWrapper

public open class SlteApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Guards initialize so the providers are read at most once, even if it is called again.
     */
    var dependenciesInitialized: Boolean = false

    val componentManager: ApplicationComponentManager = ApplicationComponentManager(ComponentFactory(10, this))

    lateinit var remoteConfig: RemoteConfig

    lateinit var kernelManager: KernelManager

    lateinit var appConfig: AppConfig

    lateinit var crispManager: CrispManager

    /**
     * SupervisorJob keeps one failed child from cancelling the other launched work; Main.immediate
     * runs launches already on the main thread without redispatching.
     */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun initialize() {
        if (!this.dependenciesInitialized) {
            this.dependenciesInitialized = true
            val component = componentManager.generatedComponent() as AppComponent
            this.appConfig = component.appConfigProvider.get()
            this.kernelManager = component.kernelManagerProvider.get()
            this.remoteConfig = component.remoteConfigProvider.get()
            this.crispManager = component.crispManagerProvider.get()
        }
        // The framework onCreate runs here on every call, not only the first; onCreate relies on
        // this and does not call super itself.
        super.onCreate()
    }

    public override fun attachBaseContext(base: Context?) {
        var base = base
        val processName = Application.getProcessName()
        val packageName = base?.getPackageName()
        // Only the default process has a name equal to the package name, so secondary processes
        // keep the unwrapped context.
        if (processName == packageName) {
            base = base?.let { ComponentContextWrapper(it, ExportLogAction(it, 0)) }
        }
        super.attachBaseContext(base)
        AppRegistry.application = this
    }

    public override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    public override fun onCreate() {
        initialize()
        val thread = Thread(StartupRunnable(0, this))
        thread.start()
        val processName = Application.getProcessName()
        val packageName = getPackageName()
        if (processName == packageName) {
            // fetch and activate run in this order before RemoteConfigInitializer and SyncRunner
            // start; the lateinit fields used here were already set by initialize.
            remoteConfig.fetch()
            remoteConfig.activate()
            applicationScope.launch(block = RemoteConfigInitializer(this))
            kernelManager.scope.launch(block = SyncRunner(kernelManager, null))
        }
    }
}
