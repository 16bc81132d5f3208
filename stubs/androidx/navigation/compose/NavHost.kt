// Stand-in for androidx.navigation.compose (navigation-compose): NavHost shows the top entry of the
// controller's back stack, each entry providing itself as the lifecycle / view-model store / saved-state
// owner of its content, hooks the controller to the activity's back button, and composes dialog
// destinations on top; composable()/dialog() declare routes; rememberNavController; currentBackStackEntryAsState.
package androidx.navigation.compose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedScopeImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.layout.Box
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator


class ComposeNavigator : Navigator<ComposeNavigator.Destination>(NAME) {
    /** A composable destination; [f] is its content (the app's letter name). */
    class Destination(navigator: ComposeNavigator, @JvmField val f: Any) : NavDestination(NAME)
    override fun createDestination() = Destination(this, Unit)
    companion object { const val NAME = "composable" }
}

class DialogNavigator : Navigator<DialogNavigator.Destination>(NAME) {
    /** A dialog destination; [g] is its content. */
    class Destination(navigator: DialogNavigator, @JvmField val g: Any) : NavDestination(NAME)
    override fun createDestination() = Destination(this, Unit)
    /** Pops [entry] (the app's e(entry, saveState)). */
    var controller: NavHostController? = null
    fun e(entry: NavBackStackEntry, saveState: Boolean) {
        // Pops by route, up to and including that route's latest entry, so an entry without a
        // route stays on the stack; the library's DialogNavigator dismisses the given entry
        // itself.
        controller?.popBackStack(entry.destination.route ?: return, true, saveState)
    }
    companion object { const val NAME = "dialog" }
}

/** Declares a composable route; [content] is a source-level lambda or a compiled-form ComposableLambda. */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<Any> = emptyList(),
    enterTransition: Any? = null,
    exitTransition: Any? = null,
    popEnterTransition: Any? = null,
    popExitTransition: Any? = null,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addRoute(route, arguments, content)

/**
 * Deep links and the transitions given to composable() never reach the destination here, unlike
 * navigation-compose, which attaches both to it.
 */
internal fun NavGraphBuilder.addRoute(route: String, arguments: List<NamedNavArgument>?, content: Any) {
    val d = ComposeNavigator.Destination(provider.getNavigator(ComposeNavigator.NAME), content)
    d.route = route
    arguments?.forEach { d.addArgument(it.name, it.argument) }
    addDestination(d)
}

fun NavGraphBuilder.dialog(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<Any> = emptyList(),
    dialogProperties: Any? = null,
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    val d = DialogNavigator.Destination(provider.getNavigator(DialogNavigator.NAME), content)
    d.route = route
    arguments.forEach { d.addArgument(it.name, it.argument) }
    addDestination(d)
}

/**
 * Uses plain remember and ignores the navigators argument; the library uses rememberSaveable,
 * which keeps the back stack across recreation, and adds each navigator given.
 */
@Composable
fun rememberNavController(vararg navigators: Navigator<*>): NavHostController {
    val context = LocalContext.current
    return remember { createNavController(context) }
}

/** A controller with the composable and dialog navigators. */
fun createNavController(context: android.content.Context): NavHostController = NavHostController(context).also {
    it.navigatorProvider.addNavigator(ComposeNavigator())
    it.navigatorProvider.addNavigator(DialogNavigator().also { d -> d.controller = it })
}

@Composable
fun NavHostController.currentBackStackEntryAsState(): State<NavBackStackEntry?> = currentBackStackEntryFlow.collectAsState(null)

/**
 * The transitions and sizeTransform are dropped, so screens switch with no animation, whereas the
 * library animates them through AnimatedContent.
 */
@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    route: String? = null,
    enterTransition: Any? = null,
    exitTransition: Any? = null,
    popEnterTransition: Any? = null,
    popExitTransition: Any? = null,
    sizeTransform: Any? = null,
    builder: NavGraphBuilder.() -> Unit,
) = NavHost(navController, remember(route, startDestination, builder) {
    NavGraphBuilder(navController.navigatorProvider, startDestination, route).apply(builder).build()
}, modifier, contentAlignment)

private const val ENTRY_KEY = 1600

@Composable
fun NavHost(navController: NavHostController, graph: NavGraph, modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModelOwner = LocalViewModelStoreOwner.current
    val backOwner = LocalOnBackPressedDispatcherOwner.current
    navController.setHost(lifecycleOwner.lifecycle, backOwner?.onBackPressedDispatcher) {
        (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    }
    navController.setGraph(graph, null)
    DisposableEffect(lifecycleOwner) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, _ -> navController.updateLifecycles() }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val stack = navController.currentBackStack
    val screen = stack.lastOrNull { it.destination is ComposeNavigator.Destination }
    val dialogs = stack.filter { it.destination is DialogNavigator.Destination && stack.indexOf(it) > stack.indexOf(screen) }
    val c = currentComposer
    Box(modifier, contentAlignment) {
        if (screen != null) {
            c.startMovableGroup(ENTRY_KEY, screen.id)
            EntryContent(screen) { invokeRoute((screen.destination as ComposeNavigator.Destination).f, screen, c) }
            c.endMovableGroup()
        }
    }
    for (entry in dialogs) {
        c.startMovableGroup(ENTRY_KEY + 1, entry.id)
        EntryContent(entry) {
            // No dialogProperties are applied, and onDismissRequest pops the top entry; the
            // library applies the destination's properties and dismisses this entry.
            Dialog(onDismissRequest = { navController.popBackStack() }) { invokeRoute((entry.destination as DialogNavigator.Destination).g, entry, c) }
        }
        c.endMovableGroup()
    }
}

/**
 * No SaveableStateProvider is given per entry, so a screen's rememberSaveable state is not kept
 * across navigating away and back, unlike the library.
 */
@Composable
private fun EntryContent(entry: NavBackStackEntry, content: @Composable () -> Unit) = CompositionLocalProvider(
    LocalLifecycleOwner provides entry,
    LocalViewModelStoreOwner provides entry,
    LocalSavedStateRegistryOwner provides entry,
    content = content,
)

/** Runs a route's content in the form it was given: compiled (scope, entry, composer, changed) or source-level. */
@Suppress("UNCHECKED_CAST")
private fun invokeRoute(content: Any, entry: NavBackStackEntry, composer: Composer) {
    when (content) {
        is ComposableLambda -> content.invoke(AnimatedScopeImpl, entry, composer, 0)
        is Function4<*, *, *, *, *> -> (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(AnimatedScopeImpl, entry, composer, 0)
        is Function3<*, *, *, *> -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(entry, composer, 0)
        is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(AnimatedScopeImpl, entry)
        else -> (content as Function1<Any?, Any?>).invoke(entry)
    }
}
