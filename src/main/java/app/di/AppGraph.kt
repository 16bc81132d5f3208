/*
 * Holds the app's singletons. Each numbered kind goes through ServiceFactory, and DoubleCheck
 * wraps it so that the first get builds the object and later gets return that same object. The
 * providers are plain fields, so the component graphs reach services through them and cast
 * wherever a provider is untyped.
 */
package app.di

import android.content.Context
import app.proxy.KernelManager
import com.cyravex.app.data.remote.config.AppConfig
import com.cyravex.app.data.remote.config.CrispManager
import com.cyravex.app.data.remote.config.RemoteConfig
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import di.ApplicationEntryPoint
import dagger.internal.Provider

/** The application's context, as the service kinds read it. */
val ApplicationContextModule.a: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * The singleton graph: one memoised provider for each kind of [ServiceFactory], so every service is
 * built once, on first use.
 */
@Suppress("UNCHECKED_CAST")
class AppGraph(val applicationContextModule: ApplicationContextModule) : ApplicationEntryPoint {
    // Each call wraps a new ServiceFactory for this graph, so calling it twice with one kind would
    // give two separate singletons; each field below calls it once.
    private fun provider(kind: Int): Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, kind))

    // The kind numbers must match ServiceFactory's; only some fields carry a type, while the rest
    // return Any? and their callers cast.
    val crispManagerProvider = provider(0) as Provider<CrispManager>
    val proxyStoreProvider = provider(1)
    val remoteConfigProvider = provider(2) as Provider<RemoteConfig>
    val themePreferenceProvider = provider(3)
    val sessionManagerProvider = provider(4)
    val sessionStoreProvider = provider(5)
    val sessionPreferencesProvider = provider(6)
    val authInterceptorProvider = provider(7)
    val proxyManagerProvider = provider(8)
    val proxyExecutorProvider = provider(9)
    val remoteSourceBindingProvider = provider(10)
    val remoteSourceProvider = provider(11)
    val apiServiceProvider = provider(12)
    val fallbackDnsProvider = provider(13)
    val proxySettingsProvider = provider(14)
    val appPreferencesProvider = provider(15)
    val authRepositoryProvider = provider(16)
    val credentialStoreProvider = provider(17)
    val credentialPreferencesProvider = provider(18)
    val accountRepositoryProvider = provider(19)
    val serverRepositoryProvider = provider(20)
    val noticeRepositoryProvider = provider(21)
    val proxyControllerProvider = provider(22)
    val sessionStoreBindingProvider = provider(23)
    val proxyEnvironmentProvider = provider(24)
    val subscriptionRepositoryProvider = provider(25)
    val planRepositoryProvider = provider(26)

    // Built outside ServiceFactory from the application context, and memoised the same way.
    val appConfigProvider: Provider<AppConfig> =
        DoubleCheck.provider(Provider { AppConfig(applicationContextModule.a) })

    // The first get reads provider 24, so the proxy environment is built before the kernel
    // manager.
    val kernelManagerProvider: Provider<KernelManager> =
        DoubleCheck.provider(Provider { KernelManager(proxyEnvironmentProvider.get() as app.proxy.ProxyEnvironment) })
}
