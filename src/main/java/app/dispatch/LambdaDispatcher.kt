/*
 * Implements one function object whose body is chosen by an integer tag fixed at construction,
 * paired with one captured value that the chosen branch casts to the type it needs. Each call also
 * casts its argument to the type that branch expects, so a mismatched argument or captured value
 * throws ClassCastException. The branches cover auth route registration and navigation state
 * restoration, compare-and-set updates of UI state flows, preference pruning, self-safe string
 * formatting for collections and maps, and serial descriptor building. The instance holds only
 * tag, captured and navOptions; tags outside 0 to 19 fall to the Triple descriptor branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.navArgument
import app.auth.AuthRouteContent
import app.cache.DiskCache
import app.common.Dimens
import app.common.Logger
import app.dashboard.DashboardData
import app.dashboard.VpnController
import app.invite.TransferUpdater
import app.invite.InviteUiState
import app.invite.InviteViewModel
import app.lazy.ItemProvider
import app.nav.ArgumentSetup
import app.proxy.ui.FlowStateHolder
import app.proxy.ui.ProxyGroup
import app.proxy.ui.ProxyUiState
import app.records.RecordKey
import app.ui.compose.SlotContentLambda
import com.cyravex.app.R
import com.google.crypto.tink.shaded.protobuf.f0_2
import com.google.crypto.tink.shaded.protobuf.r0_2
import com.google.crypto.tink.shaded.protobuf.s0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.builtins.serializer
import serializers.TripleSerializer

// Merged single-argument lambdas; tag selects the body, captured is the captured value.
class LambdaDispatcher(val tag: Int, val captured: Any?) : (Any?) -> Any? {
    /** The options tag 13 navigates each entry with. */
    private var navOptions: NavOptions? = null

    /**
     * This constructor always selects tag 13, so the navigator passed in becomes the captured
     * value that tag 13 uses, with [navOptions].
     */
    constructor(navigator: Navigator<*>, navOptions: NavOptions?) : this(13, navigator) {
        // This assignment runs after the primary constructor, so instances made through the
        // primary constructor keep navOptions null.
        this.navOptions = navOptions
    }

    override fun invoke(value: Any?): Any? {
        // Every branch reads the argument and captured value fresh on each call; nothing is cached
        // between calls except what the captured objects hold themselves.
        when (tag) {
    // Ignores the argument and hands back the captured serializer.
    0 -> return captured as KSerializer<*>
    1 -> {
        (captured as DiskCache).hasErrors = true
        return Unit
    }
    // Comparing by identity lets a collection that contains itself print "(this Collection)"
    // instead of recursing; a null element prints "null".
    2 -> return if ((value === captured)) "(this Collection)" else value.toString()
    3 -> {
        val entry = (value as Map.Entry<*, *>)
        val map = captured
        // Builds "key=value", substituting "(this Map)" on either side when it is the captured map
        // itself, e.g. entry 1 to "x" gives "1=x".
        return entry.key.let { if ((it === map)) "(this Map)" else it.toString() }.plus('=').plus(entry.value.let { if ((it !== map)) it.toString() else "(this Map)" })
    }
    4 -> {
        val builder = (value as NavGraphBuilder)
        val navController = (captured as NavHostController)
        // The three auth routes are registered on the builder in this order, each with
        // AuthRouteContent bound to the same controller and its own index 0, 1 or 2.
        f0_2.d(builder, "auth/login", null, composableLambdaInstance(2012204636, true, AuthRouteContent(navController, 0)), 254)
        f0_2.d(builder, "auth/forgot", null, composableLambdaInstance(1155293011, true, AuthRouteContent(navController, 1)), 254)
        // The register route reads emailVerify and inviteForce from its query string, each
        // configured by its own ArgumentSetup.
        val arguments = listOf(
            navArgument("emailVerify", ArgumentSetup(19)),
            navArgument("inviteForce", ArgumentSetup(20))
        )
        f0_2.d(
            builder,
            "auth/register?emailVerify={emailVerify}&inviteForce={inviteForce}",
            arguments,
            composableLambdaInstance(-604066860, true, AuthRouteContent(navController, 2)),
            252
        )
        return Unit
    }
    // The captured factory is invoked on every call, and a result that is not a ContentTransform
    // throws.
    5 -> return (captured as () -> Any?).invoke() as ContentTransform
    6 -> {
        val amount = value as Double
        val viewModel = (captured as InviteViewModel)
        val state = viewModel.uiState
        // When a submission is already marked in progress, the call does nothing.
        if (!state.value.isSubmitting) {
            // Converts the amount to whole cents with half-up rounding, e.g. 12.345 becomes 1234.5
            // and then 1235; zero or negative results launch nothing.
            val cent = Math.round(amount * 100L)
            if (cent > 0) {
                // Cent counts beyond the Int range are clamped to Int.MAX_VALUE, not wrapped.
                val centInt = if (cent > Int.MAX_VALUE) Int.MAX_VALUE else cent.toInt()
                var current: InviteUiState
                // The loop retries until isSubmitting is set on the latest state. Only after that is the
                // load launched.
                do {
                    current = state.value
                } while (!state.compareAndSet(current, current.copy(isSubmitting = true)))
                viewModel.viewModelScope.launch { TransferUpdater(viewModel, centInt).execute() }
            }
        }
        return Unit
    }
    7 -> {
        val density = value as Density
        val offsetState = captured as State<Dp>
        // Both axes are converted from Dp to pixels with the given density, e.g. 8.dp at density 2
        // gives x = 16; y always comes from Dimens.offsetY.
        return IntOffset(with(density) { offsetState.value.roundToPx() }, with(density) { Dimens.offsetY.roundToPx() })
    }
    8 -> {
        val result = (value as ActivityResult)
        val controller = (captured as VpnController)
        // Only RESULT_OK starts the VPN; any other result code, including cancellation, is handled
        // as a denial.
        if (result.resultCode == Activity.RESULT_OK) controller.startVpn()
        else {
            Logger.e("SLTE-Main", "VPN 授权被拒绝，连接未建立")
            var state: MutableStateFlow<DashboardData>
            var current: DashboardData
            do {
                // uiState is reread on each retry so the update lands on the newest state,
                // clearing isConnecting and setting the permission-denied message together.
                state = controller.uiState
                current = state.value
            } while (!state.compareAndSet(current, current.copy(isConnecting = false, errorMessageRes = R.string.error_vpn_permission_denied)))
        }
        return Unit
    }
    9 -> {
        val scope = (value as LazyListScope)
        val body = (captured as ComposableLambda)
        // Adds exactly one item to the list, wrapping the captured body in SlotContentLambda.
        scope.item(content = composableLambdaInstance(-2040498313, true, SlotContentLambda(body, 3)))
        return Unit
    }
    10 -> {
        val delays = (value as Map<String, Int>)
        val holder = (captured as FlowStateHolder)
        var oldValue: ProxyUiState
        var empty: ProxyUiState
        do {
            oldValue = holder.uiState.value
            empty = oldValue
            // An empty delay map leaves the state unchanged, though the compare-and-set still runs
            // with the same object.
            if (delays.isEmpty().not()) {
                val groups = empty.groups

                // The group count is only the starting capacity; 10 is used when groups is not a
                // Collection.
                val collectionSizeOrDefault = if (groups is Collection<*>) groups.size else 10
                val newGroups = ArrayList<ProxyGroup>(collectionSizeOrDefault)
                for (it in groups) {
                    // A group is matched by levelKey when set, else by its id.
                    val key = it.levelKey ?: it.id
                    val level = delays.get(key)
                    val filteredLevel = if ((level != null) && level != 999) {
                        // A delay is applied only when present, not 999, and the group id is not
                        // yet in testedIds, e.g. delays {"a" to 120} sets level 120 on untested
                        // group "a".
                        if (empty.testedIds.contains(it.id)) it else it.copy(level = level)
                    } else {
                        it
                    }
                    newGroups.add(filteredLevel)
                }

                val newTestedIds = ArrayList<String>()
                // A second pass over the same old groups collects the ids whose delay passed the
                // same test, so they are recorded as tested.
                for (it in empty.groups) {
                    val key = it.levelKey ?: it.id
                    val level2 = delays.get(key)
                    val filteredLevel2 = if ((level2 != null) && level2 != 999) {
                        it.id
                    } else {
                        null
                    }
                    if (filteredLevel2 != null) newTestedIds.add(filteredLevel2)
                }

                empty = empty.copy(groups = newGroups, testedIds = empty.testedIds + newTestedIds)
            }
        } while (!holder.uiState.compareAndSet(oldValue, empty))
        return Unit
    }
    11 -> {
        val request = (value as MutablePreferences)
        val strategy = (captured as RecordKey)
        var time = 0L
        // Only Set-valued preferences are pruned; entries of other types are left alone.
        for (entry in request.asMap().entries) {
            if (entry.value is Set<*>) {
                val permissionKey = entry.key as Preferences.Key<Set<String>>
                val timeRecord = entry.value as Set<*>
                // The day key is recomputed from the current time for each entry.
                val timeRecord2 = strategy.dateKey(System.currentTimeMillis())
                // A set holding today's key shrinks to just that key and counts once; a set
                // without it is deleted, e.g. two sets with one current gives count 1.
                if (timeRecord.contains(timeRecord2)) {
                    request[permissionKey] = java.util.Set.of(timeRecord2)
                    time++
                } else {
                    request.remove(permissionKey)
                }
            }
        }
        val key = RecordKey.countKey
        // A zero count removes the count key instead of storing 0.
        if (time == 0.toLong()) {
            request.remove(key)
        } else request[key] = time
        return null
    }
    12 -> {
        val key = (value as String)
        val arguments = (captured as kotlin.jvm.internal.Ref.ObjectRef<android.os.Bundle?>).element
        // Reports true when no bundle is set or the key is absent; the ref element is read at call
        // time, so later reassignments are seen.
        return (arguments == null) || ((arguments as android.os.Bundle).containsKey(key) == false)
    }
    13 -> {
        val backStackEntry = (value as NavBackStackEntry)
        val destination: NavDestination? = backStackEntry.destination
        // An entry without a destination, or a navigate call that returns null, yields null.
        if (destination != null) {
            val navigator = (captured as Navigator<NavDestination>)
            val newDestination = navigator.navigate(destination, backStackEntry.arguments, navOptions, null)
            if (newDestination != null) {
                // Reusing the entry when the destination is unchanged keeps its identity; a
                // different destination gets a new entry with its default arguments merged into
                // the old ones.
                return if (newDestination == destination) {
                    backStackEntry
                } else {
                    navigator.state.createBackStackEntry(newDestination, newDestination.addInDefaultArgs(backStackEntry.arguments))
                }
            }
        }
        return null
    }
    14 -> {
        val bundle = (value as Bundle?)
        val navController: NavHostController = r0_2.g(captured as Context)
        // The class loader is set before any nested bundle is read from it.
        bundle?.setClassLoader(navController.context.getClassLoader())

        val navHostState = navController.impl
        if (bundle != null) {
            val navigatorState: Bundle? = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                r0_2.k("android-support-nav:controller:navigatorState", bundle)
            } else null
            // Missing keys leave null in the restore fields, so an absent section is not restored.
            navHostState.navigatorStateToRestore = navigatorState

            val backStack: Array<Bundle>? = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                (r0_2.l("android-support-nav:controller:backStack", bundle) as List<Bundle>).toTypedArray()
            } else null
            navHostState.backStackToRestore = backStack

            val backStackStates = navHostState.backStackStates
            // Saved back stack states are cleared first, so only states present in this bundle
            // remain.
            backStackStates.clear()

            // Destination ids and back stack ids are paired by position and are read only when
            // both lists exist; a null list throws NullPointerException.
            if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    ?: run {
                        s0_2.z("android-support-nav:controller:backStackDestIds")
                        throw NullPointerException()
                    }
                val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    ?: run {
                        s0_2.z("android-support-nav:controller:backStackIds")
                        throw NullPointerException()
                    }
                var idIndex = 0
                for (destId in destIds) {
                    // An empty id string maps to null, e.g. destIds [5, 7] with ids ["a", ""]
                    // store 5 to "a" and 7 to null; an ids list shorter than destIds throws
                    // IndexOutOfBoundsException.
                    navHostState.backStackMap.put(destId, if (ids[idIndex++] != "") ids[idIndex - 1] else null as String?)
                }
            }

            if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    ?: run {
                        s0_2.z("android-support-nav:controller:backStackStates")
                        throw NullPointerException()
                    }
                for (id in backStackIds) {
                    val key = "android-support-nav:controller:backStackStates:$id"
                    // Each listed id is restored only when its own keyed entry exists, rebuilding
                    // its entries in saved order.
                    if (bundle.containsKey(key)) {
                        val backStackElements = r0_2.l("android-support-nav:controller:backStackStates:$id", bundle) as List<Bundle>
                        val deque = ArrayDeque<NavBackStackEntryState>(backStackElements.size)
                        for (element in backStackElements) {
                            deque.addLast(NavBackStackEntryState(element))
                        }
                        backStackStates.put(id, deque)
                    }
                }
            }
        }

        if (bundle != null) {
            val deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
            // A missing key gives null and then false, so the result equals the stored flag, or
            // false when absent.
            val flag: Boolean? = if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                null
            } else deepLinkHandled
            navController.deepLinkHandled = flag ?: false
        }
        // The controller is returned even when the bundle is null, with nothing restored.
        return navController
    }
    // Delegates directly to the provider; index range checks are left to itemAt.
    15 -> return (captured as ItemProvider).itemAt((value as Int))
    16 -> {
        val builder = (value as ClassSerialDescriptorBuilder)
        builder.element("type", String.serializer().descriptor)
        // The value element is named after the base class's simple name, e.g. base class Foo gives
        // "kotlinx.serialization.Polymorphic<Foo>", with contextual kind and no child descriptors.
        builder.element("value", s0_2.k("kotlinx.serialization.Polymorphic<" + (captured as PolymorphicSerializer<*>).baseClass.simpleName + ">", SerialKind.CONTEXTUAL, arrayOf<SerialDescriptor>()))
        return Unit
    }
    17 -> {
        val intValue = (value as Int)
        // Formats one element as "name: serialName", e.g. an Int element named id gives "id:
        // kotlin.Int".
        return (captured as SerialDescriptor).getElementName(intValue) + ": " + (captured as SerialDescriptor).getElementDescriptor(intValue).serialName
    }
    18 -> {
        // Ignores the argument and does nothing.
        return Unit
    }
    19 -> {
        val intValue = (value as Int)
        return (captured as SerialDescriptor).getElementName(intValue) + ": " + (captured as SerialDescriptor).getElementDescriptor(intValue).serialName
    }
    else -> {
        val builder = (value as ClassSerialDescriptorBuilder)
        val serializer = (captured as TripleSerializer<*, *, *>)
        // Elements are added in first, second, third order, which fixes their indices as 0, 1 and
        // 2.
        builder.element("first", serializer.aSerializer.descriptor)
        builder.element("second", serializer.bSerializer.descriptor)
        builder.element("third", serializer.cSerializer.descriptor)
        return Unit
    }
        }
    }
}
