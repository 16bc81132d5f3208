/*
 * Hosts a Compose screen and connects it to Hilt dependency injection. Construction registers a
 * context-available listener, and attachBaseContext wraps the base context. onCreate first runs
 * inject, which performs the framework onCreate and attaches a shared ViewModelHolder. It then
 * sets edge-to-edge bar styles and installs the Compose content. The component manager is created
 * lazily under a lock and backs generatedComponent. defaultViewModelProviderFactory layers a
 * HiltViewModelFactory over the platform default, and onDestroy clears the holder's creation
 * callback that inject may have set.
 */
package com.cyravex.app

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import c.D_2
import c.o_2
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import compose.ContentLayoutParams
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager
import di.ContextListener
import di.FactoryEntryPoint
import app.di.ScreenContent
import java.util.Objects
import managers.ComponentManager
import managers.ViewModelHolder
import managers.ViewModelHolderEntry
import app.prefs.ExportLogAction
import app.prefs.ThemeHolder
import viewmodel.Factories
import wrapper.ComponentContextWrapper

public class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Volatile so the unsynchronized first null check in componentManager() sees a manager
     * published by another thread.
     */
    @Volatile
    var componentManager: ComponentManager? = null

    /**
     * Monitor object guarding the one-time creation of componentManager.
     */
    val componentLock: Any = Any()

    var injected: Boolean = false

    /**
     * Set by inject only when the application is a GeneratedComponentManager; otherwise it stays
     * null, which onDestroy tolerates.
     */
    var viewModelHolder: ViewModelHolder? = null

    lateinit var themePreference: ThemeHolder

    init {
        // Registered at construction so the listener runs when ComponentActivity dispatches
        // context availability during its onCreate.
        addOnContextAvailableListener(ContextListener(this, 0))
    }

    public override fun attachBaseContext(context: Context?) {
        // A null context is passed through unwrapped; otherwise the base is wrapped with an
        // ExportLogAction before the framework stores it.
        super.attachBaseContext(context?.let { ComponentContextWrapper(it, ExportLogAction(it, 0)) })
    }

    public override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun componentManager(): ComponentManager {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = ComponentManager(this)
                }
            }
        }
        return this.componentManager!!
    }

    fun inject(savedInstanceState: Bundle?) {
        // The framework onCreate runs here, so onCreate must call inject exactly once and must not
        // call super.onCreate itself.
        super.onCreate(savedInstanceState)
        val application = getApplication()
        if (application is GeneratedComponentManager<*>) {
            // Looks up the ViewModelHolderEntry through the manager held as this manager's owner,
            // using that manager's factory and owner activity.
            val retainedManager = componentManager().owner as ComponentManager
            val holder = ComponentManager.get(retainedManager.factory, retainedManager.owner as ComponentActivity)
                .get(ViewModelHolderEntry::class).viewModelHolder
            this.viewModelHolder = holder
            // An existing callback is kept; the default creation extras are installed only when
            // none is set, and onDestroy resets the callback to null.
            if (holder.creationCallback == null) {
                holder.creationCallback = defaultViewModelCreationExtras
            }
        }
    }

    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // The platform default factory is passed to HiltViewModelFactory as its delegate rather
        // than being replaced.
        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        // The cast throws ClassCastException if the entry point lacks this interface.
        val factoryEntryPoint = EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint::class.java) as FactoryEntryPoint
        val viewModelComponentBuilder = factoryEntryPoint.viewModelComponentBuilder()
        return HiltViewModelFactory(Factories(factoryEntryPoint.factories, factoryEntryPoint.extras), Objects.requireNonNull(defaultViewModelProviderFactory), viewModelComponentBuilder)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)
        // One dark-mode check drives both bars; the status bar gets 0 for both of its scrim
        // colors.
        val detectDarkMode: (Resources) -> Boolean = D_2.b
        val statusBarStyle = SystemBarStyle.auto(0, 0, detectDarkMode)
        val navigationBarStyle = SystemBarStyle.auto(o_2.a, o_2.b, detectDarkMode)
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)
        // Wraps ScreenContent(0, this) as the composable content used by both branches below.
        val content = ComposableLambdaImpl(-1788690152, true, ScreenContent(0, this))
        val contentRoot = getWindow().getDecorView().findViewById<ViewGroup>(android.R.id.content)!!
        // Reuses a ComposeView already sitting first in the content root, so the composition is
        // replaced rather than a second view being added.
        val composeContentView = contentRoot.getChildAt(0) as? ComposeView
        if (composeContentView != null) {
            composeContentView.setParentCompositionContext(null)
            composeContentView.setContent(content)
            return
        }
        val composeView = ComposeView(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        // ComposeView needs lifecycle, ViewModel store and saved-state owners in its view tree.
        // Each owner is installed on the decor view only if missing, and before setContentView
        // attaches the view.
        val decorView = getWindow().getDecorView()
        val lifecycleOwner = decorView.findViewTreeLifecycleOwner()
        if (lifecycleOwner == null) {
            decorView.setViewTreeLifecycleOwner(this)
        }
        val viewModelStoreOwner = decorView.findViewTreeViewModelStoreOwner()
        if (viewModelStoreOwner == null) {
            decorView.setViewTreeViewModelStoreOwner(this)
        }
        val savedStateRegistryOwner = decorView.findViewTreeSavedStateRegistryOwner()
        if (savedStateRegistryOwner == null) {
            decorView.setViewTreeSavedStateRegistryOwner(this)
        }
        setContentView(composeView, ContentLayoutParams.layoutParams)
    }

    public override fun onDestroy() {
        // super.onDestroy runs first; the holder's callback is then dropped so it no longer refers
        // to this activity's creation extras.
        super.onDestroy()
        val viewModelHolder = this.viewModelHolder
        if (viewModelHolder != null) {
            viewModelHolder.creationCallback = null
        }
    }
}
