/*
 * Connects Hilt's view-model factory to hand-written components. ActivityGraph gives Hilt the set
 * of view-model classes and a builder, and that builder produces a ViewModelGraph that maps each
 * class to a provider calling create. Both maps take their keys from viewModelClasses, so a class
 * must be listed there and also have a branch in create, or create throws AssertionError. The
 * builder needs a SavedStateHandle before build is called. Services come from AppGraph's memoised
 * providers and are cast to their concrete types.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.prefs.ThemePreference
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import di.FactoryEntryPoint
import javax.inject.Provider

/** The component that outlives configuration changes of one activity. */
class RetainedGraph(val graph: AppGraph) : GeneratedComponent

/** An activity's component: its injected members and the view-model factory's inputs. */
class ActivityGraph(val retained: RetainedGraph) :
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FactoryEntryPoint {
    /**
     * Reads the singleton through the retained graph, so every activity sharing that AppGraph gets
     * the same instance; the cast throws ClassCastException if provider 3 built another type.
     */
    fun themePreference(): ThemePreference = retained.graph.themePreferenceProvider.get() as ThemePreference

    /**
     * Always throws, so any path that asks this entry point for the internal factory fails; the
     * view-model factory has to be assembled from the FactoryEntryPoint maps.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        throw UnsupportedOperationException("MainActivity builds Hilt's factory from FactoryEntryPoint")

    /**
     * Each call returns a fresh builder over the application graph, so every view model gets its
     * own ViewModelGraph.
     */
    override fun viewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelGraph.Builder(retained.graph)

    /**
     * Recomputed on each read: every class in viewModelClasses maps to true, giving the set of
     * classes this component can build.
     */
    override val factories: Map<Class<*>, Boolean>
        get() = ViewModelGraph.viewModelClasses.associateWith { true }

    /**
     * Empty on every read.
     */
    override val extras: Map<Class<*>, Boolean>
        get() = emptyMap()
}

/** The component of one view model: builds the view models from the application graph. */
class ViewModelGraph(val graph: AppGraph, val savedStateHandle: SavedStateHandle) :
    GeneratedComponent,
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Each provider calls create on every get, so each request builds a new view model; the keys
     * come from the same list as factories, which keeps the two maps in step.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        viewModelClasses.associateWith { modelClass -> Provider { create(modelClass) } }

    /**
     * Empty: every listed class is built by create with no runtime arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Matches the requested class against the listed classes and throws AssertionError for any
     * other. For example, StatsViewModel gets provider 19's singleton account repository.
     */
    private fun create(modelClass: Class<*>): ViewModel =
        when (modelClass) {
            // InviteRepository is created anew for each view model around the shared API service,
            // unlike the singleton repositories the other branches use.
            app.invite.InviteViewModel::class.java ->
                app.invite.InviteViewModel(app.auth.InviteRepository(graph.apiServiceProvider.get() as app.api.ApiService))
            app.notice.NoticeViewModel::class.java ->
                app.notice.NoticeViewModel(graph.noticeRepositoryProvider.get() as app.repository.NoticeRepository)
            app.billing.BillingViewModel::class.java ->
                app.billing.BillingViewModel(graph.planRepositoryProvider.get() as app.auth.PlanRepository)
            app.billing.PaymentViewModel::class.java ->
                app.billing.PaymentViewModel(graph.planRepositoryProvider.get() as app.auth.PlanRepository)
            app.orders.OrdersViewModel::class.java ->
                app.orders.OrdersViewModel(graph.planRepositoryProvider.get() as app.auth.PlanRepository)
            app.giftcard.GiftCardViewModel::class.java ->
                app.giftcard.GiftCardViewModel(graph.planRepositoryProvider.get() as app.auth.PlanRepository)
            // kernelManagerProvider is already typed, so it is the only one of the six arguments
            // without a cast.
            app.dashboard.VpnController::class.java ->
                app.dashboard.VpnController(
                    graph.proxyControllerProvider.get() as app.proxy.ProxyController,
                    graph.kernelManagerProvider.get(),
                    graph.proxyManagerProvider.get() as app.proxy.ProxyManager,
                    graph.accountRepositoryProvider.get() as app.auth.AccountRepository,
                    graph.planRepositoryProvider.get() as app.auth.PlanRepository,
                    graph.subscriptionRepositoryProvider.get() as app.auth.ServerNodeRepository,
                )
            app.proxy.ui.FlowStateHolder::class.java ->
                app.proxy.ui.FlowStateHolder(
                    graph.proxyControllerProvider.get() as app.proxy.ProxyController,
                    graph.subscriptionRepositoryProvider.get() as app.auth.ServerNodeRepository,
                )
            app.stats.StatsViewModel::class.java ->
                app.stats.StatsViewModel(graph.accountRepositoryProvider.get() as app.auth.AccountRepository)
            app.login.LoginViewModel::class.java ->
                app.login.LoginViewModel(graph.authRepositoryProvider.get() as app.auth.AuthRepository)
            // Each build gets its own new CountdownProvider, as does ForgotPasswordViewModel
            // below.
            app.auth.register.AuthViewModel::class.java ->
                app.auth.register.AuthViewModel(graph.authRepositoryProvider.get() as app.auth.AuthRepository, app.util.CountdownProvider())
            // LocaleHolder is created on each build from the application context, read through the
            // extension a.
            app.settings2.SettingsViewModel::class.java ->
                app.settings2.SettingsViewModel(
                    graph.authRepositoryProvider.get() as app.auth.AuthRepository,
                    graph.accountRepositoryProvider.get() as app.auth.AccountRepository,
                    graph.proxyControllerProvider.get() as app.proxy.ProxyController,
                    graph.themePreferenceProvider.get() as app.prefs.ThemePreference,
                    app.prefs.LocaleHolder(graph.applicationContextModule.a),
                )
            app.profile.SubscribeViewModel::class.java ->
                app.profile.SubscribeViewModel(
                    graph.accountRepositoryProvider.get() as app.auth.AccountRepository,
                    graph.sessionManagerProvider.get() as app.prefs.SessionManager,
                    graph.authRepositoryProvider.get() as app.auth.AuthRepository,
                    app.util.ExpiryFormatter(),
                )
            app.ui.details.UpdateViewModel::class.java ->
                app.ui.details.UpdateViewModel(graph.remoteConfigProvider.get(), graph.proxyControllerProvider.get() as app.proxy.ProxyController)
            forgotpassword.ForgotPasswordViewModel::class.java ->
                forgotpassword.ForgotPasswordViewModel(graph.authRepositoryProvider.get() as app.auth.AuthRepository, app.util.CountdownProvider())
            app.ui.session.SessionViewModel::class.java ->
                app.ui.session.SessionViewModel(graph.sessionManagerProvider.get() as app.prefs.SessionManager)
            else -> throw AssertionError(modelClass)
        }

    /**
     * Collects the inputs Hilt passes while building; only the saved-state handle is kept, and the
     * lifecycle is dropped.
     */
    class Builder(val graph: AppGraph) : ViewModelComponentBuilder {
        /**
         * Null until savedStateHandle is called.
         */
        private var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        /**
         * Throws NullPointerException if savedStateHandle was not called first.
         */
        override fun build(): ViewModelComponent = ViewModelGraph(graph, savedStateHandle!!)
    }

    /**
     * The one list both maps read, so adding a view model means adding it here and a branch in
     * create.
     */
    companion object {
        /** Every view model that this component builds. */
        val viewModelClasses: List<Class<*>> = listOf(
            app.invite.InviteViewModel::class.java,
            app.notice.NoticeViewModel::class.java,
            app.billing.BillingViewModel::class.java,
            app.billing.PaymentViewModel::class.java,
            app.orders.OrdersViewModel::class.java,
            app.giftcard.GiftCardViewModel::class.java,
            app.dashboard.VpnController::class.java,
            app.proxy.ui.FlowStateHolder::class.java,
            app.stats.StatsViewModel::class.java,
            app.login.LoginViewModel::class.java,
            app.auth.register.AuthViewModel::class.java,
            forgotpassword.ForgotPasswordViewModel::class.java,
            app.settings2.SettingsViewModel::class.java,
            app.profile.SubscribeViewModel::class.java,
            app.ui.details.UpdateViewModel::class.java,
            app.ui.session.SessionViewModel::class.java,
        )
    }
}
