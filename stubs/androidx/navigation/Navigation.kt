// Stand-in for androidx.navigation (navigation-common / navigation-runtime), which needs real Compose
// in its compose part: routes with arguments ("auth/register?emailVerify={emailVerify}"), NavType,
// the back stack of NavBackStackEntry (each a lifecycle, view-model store and saved-state owner),
// navigate / popBackStack and the activity's back button. Members the files call by the app's
// letter names carry those names: NavController.b (its state: f = back stack, s = navigators,
// c = pop to a destination, b() = dispatch the change), NavBackStackEntry.b (destination) / h (its
// state, a() = arguments), NavDestination.a (navigator name) / b (its state: a = id, e = route,
// j(route) = match) / e() (arguments), NavArgument.a (type), NavType.a (get) / f (equals).
package androidx.navigation

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

// ---- argument types ----

abstract class NavType<T>(val isNullableAllowed: Boolean) {
    abstract val name: String
    abstract fun get(bundle: Bundle, key: String): T?
    abstract fun put(bundle: Bundle, key: String, value: T)
    abstract fun parseValue(value: String): T
    open fun valueEquals(value: T?, other: T?): Boolean = value == other

    /** The letter names in the app's code: a(key, bundle) = get, f(value, other) = valueEquals. */
    @Suppress("UNCHECKED_CAST")
    fun a(key: String, bundle: Bundle): T? = get(bundle, key)
    @Suppress("UNCHECKED_CAST")
    fun f(value: Any?, other: Any?): Boolean = valueEquals(value as T?, other as T?)

    override fun toString() = name

    companion object {
        @JvmField val BoolType: NavType<Boolean> = object : NavType<Boolean>(false) {
            override val name = "boolean"
            override fun get(bundle: Bundle, key: String) = bundle.get(key) as Boolean?
            override fun put(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)
            override fun parseValue(value: String) = when (value) {
                "true" -> true
                "false" -> false
                else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
            }
        }
        @JvmField val IntType: NavType<Int> = object : NavType<Int>(false) {
            override val name = "integer"
            override fun get(bundle: Bundle, key: String) = bundle.get(key) as Int?
            override fun put(bundle: Bundle, key: String, value: Int) = bundle.putInt(key, value)
            override fun parseValue(value: String) = if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()
        }
        @JvmField val LongType: NavType<Long> = object : NavType<Long>(false) {
            override val name = "long"
            override fun get(bundle: Bundle, key: String) = bundle.get(key) as Long?
            override fun put(bundle: Bundle, key: String, value: Long) = bundle.putLong(key, value)
            override fun parseValue(value: String) = value.removeSuffix("L").toLong()
        }
        @JvmField val FloatType: NavType<Float> = object : NavType<Float>(false) {
            override val name = "float"
            override fun get(bundle: Bundle, key: String) = bundle.get(key) as Float?
            override fun put(bundle: Bundle, key: String, value: Float) = bundle.putFloat(key, value)
            override fun parseValue(value: String) = value.toFloat()
        }
        @JvmField val StringType: NavType<String?> = object : NavType<String?>(true) {
            override val name = "string"
            override fun get(bundle: Bundle, key: String) = bundle.get(key) as String?
            override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
            override fun parseValue(value: String): String? = if (value == "null") null else value
        }
    }
}

class NavArgument internal constructor(val type: NavType<Any?>, val isNullable: Boolean, val defaultValue: Any?, val isDefaultValuePresent: Boolean) {
    /** The letter name of type in the app's code. */
    val a: NavType<Any?> get() = type

    @Suppress("UNCHECKED_CAST")
    class Builder {
        var type: NavType<*>? = null
        var isNullable: Boolean = false
        var defaultValue: Any? = null
        var hasDefault: Boolean = false
        fun build(): NavArgument = NavArgument((type ?: NavType.StringType) as NavType<Any?>, isNullable, defaultValue, hasDefault)
    }
}

class NamedNavArgument(val name: String, val argument: NavArgument)

class NavArgumentBuilder {
    val builder = NavArgument.Builder()
    var type: NavType<*>
        get() = builder.type ?: NavType.StringType
        set(value) { builder.type = value }
    var nullable: Boolean
        get() = builder.isNullable
        set(value) { builder.isNullable = value }
    var defaultValue: Any?
        get() = builder.defaultValue
        set(value) { builder.defaultValue = value; builder.hasDefault = true }
    fun build(): NavArgument = builder.build()
}

fun navArgument(name: String, builder: NavArgumentBuilder.() -> Any?): NamedNavArgument =
    NamedNavArgument(name, NavArgumentBuilder().apply { builder() }.build())

// ---- destinations ----

/** The result of matching a route against a destination: the destination and the arguments read from the route. */
class NavDeepLinkMatch(val destination: NavDestination, val matchingArgs: Bundle?) {
    val a: NavDestination get() = destination
    val b: Bundle? get() = matchingArgs
}

open class NavDestination(val navigatorName: String) {
    /** This destination's state under the app's letter names (b): a = id, b = the destination, e = route, j(route) = match. */
    inner class Impl {
        val a: Int get() = id
        val b: NavDestination get() = this@NavDestination
        val e: String? get() = route
        fun j(route: String): NavDeepLinkMatch? = matchRoute(route)
    }

    var route: String? = null
        set(value) { field = value; id = (value ?: "").hashCode() }
    var id: Int = 0
        private set
    var parent: NavGraph? = null
        internal set
    val arguments = LinkedHashMap<String, NavArgument>()

    @JvmField val b: Impl = Impl()
    /** The letter names in the app's code: a = navigator name, e() = arguments. */
    val a: String get() = navigatorName
    fun e(): Map<String, NavArgument> = arguments

    fun addArgument(name: String, argument: NavArgument) { arguments[name] = argument }

    /** Matches a route such as "auth/register?emailVerify=true" against this destination's route pattern. */
    fun matchRoute(route: String): NavDeepLinkMatch? {
        val pattern = this.route ?: return null
        val (patternPath, patternQuery) = splitRoute(pattern)
        val (path, query) = splitRoute(route)
        val patternSegments = patternPath.split('/')
        val segments = path.split('/')
        if (patternSegments.size != segments.size) return null
        val args = Bundle()
        for ((i, p) in patternSegments.withIndex()) {
            val name = placeholder(p)
            if (name == null) {
                if (p != segments[i]) return null
            } else if (!putArgument(args, name, Uri.decode(segments[i]))) {
                return null
            }
        }
        val values = parseQuery(query)
        for ((key, p) in parseQuery(patternQuery)) {
            val name = placeholder(p) ?: continue
            val value = values[key] ?: continue
            if (!putArgument(args, name, value)) return null
        }
        return NavDeepLinkMatch(this, args)
    }

    private fun putArgument(args: Bundle, name: String, value: String): Boolean {
        val argument = arguments[name]
        if (argument == null) {
            args.putString(name, value)
            return true
        }
        return try {
            argument.type.put(args, name, argument.type.parseValue(value))
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** The arguments of an entry: the defaults, overwritten by [args]. */
    fun addInDefaultArgs(args: Bundle?): Bundle {
        val result = Bundle()
        for ((name, argument) in arguments) {
            if (argument.isDefaultValuePresent) argument.type.put(result, name, argument.defaultValue)
        }
        if (args != null) result.putAll(args)
        return result
    }

    override fun toString() = "Destination($route)"

    private object Uri {
        fun decode(s: String): String = java.net.URLDecoder.decode(s, "UTF-8")
    }

    companion object {
        private fun splitRoute(route: String): Pair<String, String> {
            val q = route.indexOf('?')
            return if (q < 0) route to "" else route.substring(0, q) to route.substring(q + 1)
        }
        private fun placeholder(p: String): String? =
            if (p.length > 2 && p.startsWith("{") && p.endsWith("}")) p.substring(1, p.length - 1) else null
        private fun parseQuery(query: String): Map<String, String> {
            val result = LinkedHashMap<String, String>()
            if (query.isEmpty()) return result
            for (part in query.split('&')) {
                val eq = part.indexOf('=')
                if (eq < 0) result[part] = "" else result[part.substring(0, eq)] = java.net.URLDecoder.decode(part.substring(eq + 1), "UTF-8")
            }
            return result
        }
    }
}

class NavGraph(navigatorName: String = "navigation") : NavDestination(navigatorName) {
    val nodes = ArrayList<NavDestination>()
    var startDestinationRoute: String? = null

    fun addDestination(node: NavDestination) {
        node.parent = this
        nodes.add(node)
    }

    /** The destination that [route] matches, with the arguments read from the route. */
    fun matchDestination(route: String): NavDeepLinkMatch? {
        for (n in nodes) {
            if (n.route == route) return NavDeepLinkMatch(n, Bundle())
            n.matchRoute(route)?.let { return it }
        }
        return null
    }

    fun findNode(route: String): NavDestination? = matchDestination(route)?.destination
}

// ---- navigators ----

abstract class Navigator<D>(val name: String) {
    abstract fun createDestination(): D

    /** The back-stack state this navigator builds its entries with. */
    val state: NavigatorState = NavigatorState()

    /** Navigates to [destination]; the destination reached (the default navigator reaches [destination] itself). */
    open fun navigate(destination: D, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Any?): NavDestination? = destination as? NavDestination

    /** The navigator's own state to save with the controller's; none by default. */
    open fun onSaveState(): Bundle? = null
}

class NavigatorProvider {
    /** Navigators by name (the app's a). */
    @JvmField val a = LinkedHashMap<String, Navigator<*>>()
    fun addNavigator(navigator: Navigator<*>) { a[navigator.name] = navigator }
    @Suppress("UNCHECKED_CAST")
    fun <T : Navigator<*>> getNavigator(name: String): T = (a[name] ?: error("Could not find Navigator with name \"$name\"")) as T
    /** The letter name of getNavigator. */
    fun b(name: String): Navigator<*> = getNavigator(name)
}

/** A navigator's view of the back stack (the app's a = lock, b = the back stack flow). */
class NavigatorState {
    @JvmField val a = Any()
    @JvmField val b = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    val backStack: StateFlow<List<NavBackStackEntry>> get() = b

    /** A new entry for [destination] with [arguments], not yet on any back stack. */
    fun createBackStackEntry(destination: NavDestination, arguments: Bundle?): NavBackStackEntry =
        NavBackStackEntry(null, destination, arguments, { Lifecycle.State.RESUMED }, { null })
}

class NavOptions(val popUpToRoute: String?, val isPopUpToInclusive: Boolean, val shouldLaunchSingleTop: Boolean, val shouldRestoreState: Boolean)

class PopUpToBuilder {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}

class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false
    internal var popUpToRoute: String? = null
    internal var inclusive: Boolean = false
    fun popUpTo(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpToRoute = route
        inclusive = PopUpToBuilder().apply(popUpToBuilder).inclusive
    }
    fun build() = NavOptions(popUpToRoute, inclusive, launchSingleTop, restoreState)
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions = NavOptionsBuilder().apply(optionsBuilder).build()

// ---- back stack entries ----

/** The saved form of a back-stack entry (id, destination id, arguments, saved state: the app's b, a, c, d). */
class NavBackStackEntryState(@JvmField val b: String, @JvmField val a: Int, @JvmField val c: Bundle?, @JvmField val d: Bundle) {
    constructor(state: Bundle) : this(
        state.getString("nav-entry-state:id") ?: "",
        state.getInt("nav-entry-state:destination-id"),
        state.getBundle("nav-entry-state:args"),
        state.getBundle("nav-entry-state:saved-state") ?: Bundle(),
    )
}

class NavBackStackEntry internal constructor(
    private val context: Context?,
    val destination: NavDestination,
    arguments: Bundle?,
    private val hostLifecycleState: () -> Lifecycle.State,
    private val defaultFactory: () -> ViewModelProvider.Factory?,
    val id: String = UUID.randomUUID().toString(),
) : LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory, SavedStateRegistryOwner {

    private val immutableArgs: Bundle? = arguments
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    private val store = ViewModelStore()
    private var maxLifecycle = Lifecycle.State.INITIALIZED
    private var savedStateAttached = false

    /** The entry's state under the app's letters: a() = arguments, h = its saved-state controller (a(bundle) = save). */
    inner class Impl {
        fun a(): Bundle? = this@NavBackStackEntry.arguments
        val h: SavedStateController get() = SavedStateController()
    }
    inner class SavedStateController {
        fun a(outBundle: Bundle) = savedStateRegistryController.performSave(outBundle)
    }

    @JvmField val h: Impl = Impl()
    /** The letter names in the app's code: b = destination, f = id. */
    val b: NavDestination get() = destination
    val f: String get() = id

    val arguments: Bundle? get() = immutableArgs?.let { Bundle(it) }

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val viewModelStore: ViewModelStore get() = store
    override val savedStateRegistry: SavedStateRegistry get() = savedStateRegistryController.savedStateRegistry

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = defaultFactory() ?: ViewModelProvider.NewInstanceFactory()

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            val extras = MutableCreationExtras()
            var c = context
            while (c != null && c !is Application) c = (c as? ContextWrapper)?.baseContext
            (c ?: context?.applicationContext as? Application)?.let { extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] = it }
            extras[SAVED_STATE_REGISTRY_OWNER_KEY] = this
            extras[VIEW_MODEL_STORE_OWNER_KEY] = this
            arguments?.let { extras[DEFAULT_ARGS_KEY] = it }
            return extras
        }

    /** Moves the entry's lifecycle to [state], capped by the host's. */
    internal fun setMaxLifecycle(state: Lifecycle.State) {
        maxLifecycle = state
        updateState()
    }

    internal fun updateState() {
        if (!savedStateAttached) {
            savedStateRegistryController.performAttach()
            savedStateAttached = true
            savedStateRegistryController.performRestore(null)
            enableSavedStateHandles()
        }
        val host = hostLifecycleState()
        val target = if (host.ordinal < maxLifecycle.ordinal) host else maxLifecycle
        lifecycleRegistry.currentState = target
    }

    internal fun destroy() {
        setMaxLifecycle(Lifecycle.State.DESTROYED)
        store.clear()
    }

    override fun toString() = "NavBackStackEntry(${destination.route})"
}

/** The back stack (the app's b() = size). */
class NavBackStack : ArrayList<NavBackStackEntry>() {
    fun b(): Int = size
}

// ---- the controller ----

open class NavController(val context: Context) {
    /** The controller's state under the app's letters: f = back stack, s = navigators, l/m = saved stacks, c(...) = pop, b() = dispatch. */
    inner class Impl {
        @JvmField val f = NavBackStack()
        @JvmField val s = NavigatorProvider()
        @JvmField val l = LinkedHashMap<Int, String?>()
        @JvmField val m = LinkedHashMap<String, ArrayDeque<NavBackStackEntryState>>()
        val backStackMap: MutableMap<Int, String?> get() = l
        val backStackStates: MutableMap<String, ArrayDeque<NavBackStackEntryState>> get() = m
        /** Saved state handed to a controller being restored (rememberNavController's saver). */
        var navigatorStateToRestore: Bundle? = null
        var backStackToRestore: Array<Bundle>? = null

        /** Pops the entries above [destination] (and it too when [inclusive]); true when any was popped. */
        fun c(toPop: List<Navigator<*>>, destination: NavDestination, inclusive: Boolean, saveState: Boolean): Boolean {
            val index = f.indexOfLast { it.destination == destination }
            if (index < 0) return false
            val until = if (inclusive) index else index + 1
            if (until >= f.size) return false
            while (f.size > until) f.removeAt(f.size - 1).destroy()
            return true
        }

        /** Brings the entries' lifecycles and the observers up to date after a change. */
        fun b() = dispatchChanged()
    }

    @JvmField val b: Impl = Impl()
    val impl: Impl get() = b
    var deepLinkHandled: Boolean
        get() = e
        set(value) { e = value }
    /** The app's e = deep link handled, f = the back callback, g = back handling enabled. */
    @JvmField var e: Boolean = false
    @JvmField val f: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { popBackStack() }
    }
    @JvmField var g: Boolean = true

    /** Read during composition, so a change of the back stack recomposes the host. */
    private val version = mutableIntStateOf(0)
    private val currentEntryFlow = MutableStateFlow<NavBackStackEntry?>(null)
    private var hostLifecycle: Lifecycle? = null
    private var dispatcher: OnBackPressedDispatcher? = null
    private var viewModelFactory: (() -> ViewModelProvider.Factory?) = { null }
    private val listeners = ArrayList<OnDestinationChangedListener>()

    fun interface OnDestinationChangedListener {
        fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?)
    }

    val navigatorProvider: NavigatorProvider get() = b.s
    var graph: NavGraph? = null
        private set

    val currentBackStack: List<NavBackStackEntry> get() { version.intValue; return ArrayList(b.f) }
    val currentBackStackEntry: NavBackStackEntry? get() { version.intValue; return b.f.lastOrNull() }
    val previousBackStackEntry: NavBackStackEntry? get() = b.f.filter { it.destination !is NavGraph }.let { if (it.size >= 2) it[it.size - 2] else null }
    val currentDestination: NavDestination? get() = currentBackStackEntry?.destination
    val currentBackStackEntryFlow: StateFlow<NavBackStackEntry?> get() = currentEntryFlow

    fun addOnDestinationChangedListener(listener: OnDestinationChangedListener) { listeners.add(listener) }
    fun removeOnDestinationChangedListener(listener: OnDestinationChangedListener) { listeners.remove(listener) }

    /** Sets the graph and, on the first call, puts the graph and its start destination on the back stack. */
    fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        if (this.graph != null && b.f.isNotEmpty()) {
            this.graph = graph
            return
        }
        this.graph = graph
        b.f.add(newEntry(graph, null))
        val start = graph.startDestinationRoute ?: graph.nodes.firstOrNull()?.route ?: error("NavGraph has no start destination")
        navigate(start)
    }

    /** The host's lifecycle, back dispatcher and view-model factory (set by NavHost). */
    fun setHost(lifecycle: Lifecycle?, dispatcher: OnBackPressedDispatcher?, factory: () -> ViewModelProvider.Factory?) {
        hostLifecycle = lifecycle
        viewModelFactory = factory
        if (dispatcher != null && this.dispatcher !== dispatcher) {
            f.remove()
            dispatcher.addCallback(f)
            this.dispatcher = dispatcher
        }
        updateLifecycles()
    }

    fun enableOnBackPressed(enabled: Boolean) {
        g = enabled
        updateBackCallback()
    }

    private fun newEntry(destination: NavDestination, args: Bundle?) =
        NavBackStackEntry(context, destination, destination.addInDefaultArgs(args), { hostLifecycle?.currentState ?: Lifecycle.State.RESUMED },
            { viewModelFactory() })

    fun navigate(route: String) = navigate(route, null)

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) = navigate(route, navOptions(builder))

    fun navigate(route: String, navOptions: NavOptions?) {
        val graph = this.graph ?: error("Cannot navigate to $route: no graph set")
        val match = graph.matchDestination(route)
            ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $graph")
        if (navOptions?.popUpToRoute != null) popBackStack(navOptions.popUpToRoute, navOptions.isPopUpToInclusive)
        val top = b.f.lastOrNull()
        if (navOptions?.shouldLaunchSingleTop == true && top?.destination == match.destination) {
            b.f.removeAt(b.f.size - 1).destroy()
        }
        b.f.add(newEntry(match.destination, match.matchingArgs))
        dispatchChanged()
    }

    /** Pops the top destination; false when only the start destination is left. */
    fun popBackStack(): Boolean {
        val screens = b.f.count { it.destination !is NavGraph }
        if (screens <= 1) return false
        b.f.removeAt(b.f.size - 1).destroy()
        dispatchChanged()
        return true
    }

    /** The letter name of popBackStack in the app's code. */
    fun b(): Boolean = popBackStack()

    fun popBackStack(route: String, inclusive: Boolean, saveState: Boolean = false): Boolean {
        val entry = b.f.lastOrNull { it.destination.route == route || it.destination.matchRoute(route) != null } ?: return false
        val popped = b.c(emptyList(), entry.destination, inclusive, saveState)
        if (popped) dispatchChanged()
        return popped
    }

    fun navigateUp(): Boolean = popBackStack()

    fun getBackStackEntry(route: String): NavBackStackEntry =
        b.f.lastOrNull { it.destination.route == route } ?: throw IllegalArgumentException("No destination with route $route is on the NavController's back stack")

    private fun dispatchChanged() {
        updateLifecycles()
        val top = b.f.lastOrNull()
        currentEntryFlow.value = top
        version.intValue = version.intValue + 1
        if (top != null) for (l in ArrayList(listeners)) l.onDestinationChanged(this, top.destination, top.arguments)
    }

    /** Brings the entries' lifecycles up to date (the top one resumed, the others created) and the back callback. */
    fun updateLifecycles() {
        val entries = b.f
        for ((i, entry) in entries.withIndex()) {
            val state = when {
                i == entries.size - 1 -> Lifecycle.State.RESUMED
                entry.destination is NavGraph -> Lifecycle.State.CREATED
                else -> Lifecycle.State.CREATED
            }
            entry.setMaxLifecycle(state)
        }
        updateBackCallback()
    }

    private fun updateBackCallback() {
        f.isEnabled = g && b.f.count { it.destination !is NavGraph } > 1
    }

    companion object {
        /** The app's navigate$default (NavController.a(controller, route)). */
        @JvmStatic fun a(controller: NavController, route: String) = controller.navigate(route)
        @JvmStatic fun navigate(controller: NavController, route: String) = controller.navigate(route)
    }
}

open class NavHostController(context: Context) : NavController(context)

// ---- the graph builder ----

open class NavGraphBuilder(val provider: NavigatorProvider, val startDestination: String?, val route: String?) {
    private val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) { destinations.add(destination) }

    fun build(): NavGraph = NavGraph().also { g ->
        g.route = route
        g.startDestinationRoute = startDestination
        for (d in destinations) g.addDestination(d)
    }
}
