/*
 * ServiceFactory is a Dagger provider whose get builds the object selected by kind, reading each
 * dependency from the owning AppGraph's providers when get runs. Each call constructs a new
 * object, so any sharing depends on how AppGraph wraps these providers. Kinds 10, 14 and 23 build
 * nothing and return another provider's result cast to the bound type. Every branch that uses the
 * application context first passes it through checkNotNullFromProvides. A kind above 26 or below 0
 * throws AssertionError.
 */
package app.di

import android.content.SharedPreferences
import dagger.internal.Preconditions
import app.api.ApiService
import app.prefs.AppPreferences
import app.prefs.CredentialStore
import app.prefs.SessionManager
import app.prefs.SessionStore
import app.prefs.ThemePreference
import app.proxy.ProxyController
import app.proxy.ProxyEnvironment
import app.proxy.ProxyExecutor
import app.proxy.ProxyManager
import app.proxy.ProxySettings
import app.proxy.ProxyStore
import app.repository.AccountRepository
import app.auth.AuthRepository
import app.repository.NoticeRepository
import app.auth.PlanRepository
import app.repository.ServerRepository
import app.auth.ServerNodeRepository
import com.cyravex.app.data.remote.ApiBackend
import com.cyravex.app.data.remote.ApiFactory
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.RemoteSource
import com.cyravex.app.data.remote.config.CrispManager
import com.cyravex.app.data.remote.config.RemoteConfig

/** Creates one service instance for the given kind. */
class ServiceFactory(
    val owner: AppGraph,
    val kind: Int,
) : dagger.internal.Provider<Any?> {
    override fun get(): Any? {
        val graph = owner
        return when (kind) {
            // Kinds 0 and 13 need no dependencies.
            0 -> CrispManager()

            1 -> {
                val context = graph.applicationContextModule.a
                // checkNotNullFromProvides throws NullPointerException on a null context, so a
                // missing context fails here rather than inside the constructor.
                Preconditions.checkNotNullFromProvides(context)
                ProxyStore(context)
            }

            2 -> {
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                RemoteConfig(context)
            }

            3 -> {
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                ThemePreference(context)
            }

            4 -> {
                // The six dependencies are fetched in constructor order, and each get() may build
                // its own dependencies first.
                val sessionStore = graph.sessionStoreProvider.get() as SessionStore
                val authInterceptor = graph.authInterceptorProvider.get() as AuthInterceptor
                val crispManager = graph.crispManagerProvider.get() as CrispManager
                val proxyStore = graph.proxyStoreProvider.get() as ProxyStore
                val proxyManager = graph.proxyManagerProvider.get() as ProxyManager
                val fallbackDns = graph.fallbackDnsProvider.get() as FallbackDns
                SessionManager(sessionStore, authInterceptor, crispManager, proxyStore, proxyManager, fallbackDns)
            }

            5 -> {
                val preferences = graph.sessionPreferencesProvider.get() as SharedPreferences
                SessionStore(preferences)
            }

            6 -> {
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                // Kinds 6 and 18 make the same X4.d_2.v call with different name pairs, one for
                // the session and one for the credential store, each with its own master key name.
                X4.d_2.v(context, "slte_session", "slte_session_master_key")
            }

            7 -> {
                val sessionStore = graph.sessionStoreProvider.get() as SessionStore
                AuthInterceptor(sessionStore)
            }

            8 -> {
                val executor = graph.proxyExecutorProvider.get() as ProxyExecutor
                val proxyStore = graph.proxyStoreProvider.get() as ProxyStore
                val source = graph.remoteSourceBindingProvider.get() as RemoteSource
                val settings = graph.proxySettingsProvider.get() as ProxySettings
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                ProxyManager(executor, proxyStore, source, settings, context)
            }

            9 -> {
                // Dispatchers.IO is a non-null type, yet it still goes through the same provides
                // check.
                val dispatcher = kotlinx.coroutines.Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                ProxyExecutor(dispatcher)
            }

            // Nothing is constructed here: the object is whatever remoteSourceProvider returns,
            // cast to RemoteSource.
            10 -> graph.remoteSourceProvider.get() as RemoteSource

            11 -> {
                val sessionStore = graph.sessionStoreProvider.get() as SessionStore
                val api = graph.apiServiceProvider.get() as ApiService
                val remoteConfig = graph.remoteConfigProvider.get() as RemoteConfig
                RemoteSource(sessionStore, api, remoteConfig)
            }

            12 -> {
                val authInterceptor = graph.authInterceptorProvider.get() as AuthInterceptor
                val fallbackDns = graph.fallbackDnsProvider.get() as FallbackDns
                val remoteConfig = graph.remoteConfigProvider.get() as RemoteConfig
                // The base and backup URLs are read from current() when get() runs and wrapped in
                // an ApiBackend. The remoteConfig object itself is also passed to
                // ApiFactory.create.
                val values = remoteConfig.current()
                val baseUrl = values.apiBaseUrl
                val backupUrl = values.apiBackupUrl
                val backend = ApiBackend(baseUrl, backupUrl)
                val api = ApiFactory.create(backend, false, authInterceptor, fallbackDns, remoteConfig)
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            13 -> FallbackDns()

            // Like kind 10, this kind returns the remoteConfigProvider result unchanged.
            14 -> graph.remoteConfigProvider.get() as RemoteConfig

            15 -> {
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                AppPreferences(context)
            }

            16 -> {
                val api = graph.apiServiceProvider.get() as ApiService
                val sessionStore = graph.sessionStoreProvider.get() as SessionStore
                val credentialStore = graph.credentialStoreProvider.get() as CredentialStore
                val sessionManager = graph.sessionManagerProvider.get() as SessionManager
                val accountRepository = graph.accountRepositoryProvider.get() as AccountRepository
                // AccountRepository is resolved after SessionManager, and it also takes the
                // session manager through its own provider.
                AuthRepository(api, sessionStore, credentialStore, sessionManager, accountRepository)
            }

            17 -> {
                val preferences = graph.credentialPreferencesProvider.get() as SharedPreferences
                CredentialStore(preferences)
            }

            18 -> {
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                X4.d_2.v(context, "slte_credential_store", "slte_credential_master_key")
            }

            19 -> {
                val api = graph.apiServiceProvider.get() as ApiService
                val sessionStore = graph.sessionStoreProvider.get() as SessionStore
                val sessionManager = graph.sessionManagerProvider.get() as SessionManager
                AccountRepository(api, sessionStore, sessionManager)
            }

            20 -> {
                val api = graph.apiServiceProvider.get() as ApiService
                ServerRepository(api)
            }

            21 -> {
                val api = graph.apiServiceProvider.get() as ApiService
                NoticeRepository(api)
            }

            22 -> {
                val executor = graph.proxyExecutorProvider.get() as ProxyExecutor
                val proxyStore = graph.proxyStoreProvider.get() as ProxyStore
                val proxyManager = graph.proxyManagerProvider.get() as ProxyManager
                // Only this kind reads the session store through sessionStoreBindingProvider,
                // while the others use sessionStoreProvider.
                val sessionStore = graph.sessionStoreBindingProvider.get() as SessionStore
                val environment = graph.proxyEnvironmentProvider.get() as ProxyEnvironment
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                ProxyController(executor, proxyStore, proxyManager, sessionStore, environment, context)
            }

            // This kind constructs nothing and returns whatever sessionStoreProvider gives.
            23 -> graph.sessionStoreProvider.get() as SessionStore

            24 -> {
                val context = graph.applicationContextModule.a
                Preconditions.checkNotNullFromProvides(context)
                ProxyEnvironment(context)
            }

            25 -> {
                val api = graph.apiServiceProvider.get() as ApiService
                val sessionStore = graph.sessionStoreProvider.get() as SessionStore
                ServerNodeRepository(api, sessionStore)
            }

            26 -> {
                val api = graph.apiServiceProvider.get() as ApiService
                PlanRepository(api)
            }

            else -> throw AssertionError(kind)
        }
    }
}
