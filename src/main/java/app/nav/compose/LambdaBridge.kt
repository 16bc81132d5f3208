/*
 * Holds unrelated two-argument functions behind one type, with kind choosing the branch. The
 * branches cover composable leaves (a sticker preview, a divider, common content), a saver turning
 * a destination stack into enum names, and folds over coroutine context elements that join names,
 * combine contexts, count elements or find a thread context element. There is also a config entry
 * comparator and a writer that packs navigation controller state into a Bundle. No branch shares
 * state with another; each reads only its arguments, and kinds outside 0 to 13 return the first
 * argument unchanged.
 */
package app.nav.compose

import androidx.compose.material3.HorizontalDivider
import android.os.Bundle
import app.ui.common.CommonViews
import app.ui.sticker.Stickers
import com.cyravex.app.data.remote.config.EndpointUtils as ConfigEntries
import com.cyravex.app.data.remote.config.FetchedConfig as ConfigEntry
import app.nav.compose.NavDestination as Destination
import kotlinx.coroutines.ThreadContextElement
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.Navigator

/** Two-argument lambdas shared by navigation and composition code, selected by [kind]. */
class LambdaBridge(@JvmField val kind: Int) : a9.e_2 {

    /**
     * The arity argument is accepted and dropped; only kind is kept.
     */
    constructor(arity: Int, kind: Int) : this(kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as W.o_2
                Stickers.preview(W.b_2.y(1), composer)
                return Unit
            }
            1 -> {
                // Saves the destination stack as the list of enum names.
                val stack = second as Iterable<Destination>
                val names = ArrayList<String>(M8.o_2.L(stack, 10))
                for (destination in stack) {
                    names.add(destination.name)
                }
                return names
            }
            2 -> {
                val acc = first as String
                val element = second as P8.f_2
                // Joins elements with a comma and space: folding A then B from an empty string
                // gives "A" and then "A, B", so no leading separator appears.
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }
            3 -> {
                // Adds an element to a context, keeping the continuation interceptor last.
                val acc = first as P8.h_2
                val element = second as P8.f_2
                var result: P8.h_2 = element
                // Removing the element's key first means an existing element with the same key is
                // replaced rather than kept twice.
                val removed = acc.minusKey(element.key)
                val empty = P8.i_2.a
                // If nothing else remains after the removal, the element alone is returned.
                if (removed !== empty) {
                    val interceptorKey = P8.d_2.a
                    val interceptor = removed.get(interceptorKey) as P8.e_2?
                    if (interceptor == null) {
                        // With no interceptor present, the element and the remaining context are
                        // combined directly.
                        result = P8.b_2(element, removed)
                    } else {
                        val rest = removed.minusKey(interceptorKey)
                        if (rest === empty) {
                            // Here the interceptor was the only other element, so the result
                            // combines just the interceptor and the new element.
                            result = P8.b_2(interceptor, result)
                        } else {
                            // The interceptor is split off and recombined with element-plus-rest,
                            // so adding a new element does not move it from the position the
                            // branch comment describes.
                            result = P8.b_2(interceptor, P8.b_2(element, rest))
                        }
                    }
                }
                return result
            }
            4 -> {
                val composer = first as W.o_2
                HorizontalDivider()
                return Unit
            }
            5 -> {
                val composer = first as W.o_2
                CommonViews.content(W.b_2.y(1), composer)
                return Unit
            }
            // Orders two config entries by delegating to the comparator in the config utilities;
            // the sign of the returned value decides their order.
            6 -> return ConfigEntries.compare(first as ConfigEntry, second as ConfigEntry)
            7 -> {
                // Saves the navigation controller state into a bundle, or null when there is nothing to save.
                val controller = second as h3.z_2
                // controller.b supplies every section below: the navigators keyed by name, the
                // back stack, and the saved back stack ids and states.
                val state = controller.b
                val navigatorNames = ArrayList<String>()
                val navigatorState = android.os.Bundle()
                // Only navigators whose onSaveState returns non-null are listed in navigatorNames,
                // so a navigator with nothing to save leaves no name behind.
                for (entry in state.s.a.toMap().entries) {
                    val name = entry.key as String
                    val savedState = (entry.value as Navigator<*>).onSaveState()
                    if (savedState != null) {
                        navigatorNames.add(name)
                        com.google.firebase.messaging.e_2.r(navigatorState, name, savedState)
                    }
                }
                var result: Bundle?
                if (!navigatorNames.isEmpty()) {
                    result = android.os.Bundle()
                    com.google.firebase.messaging.e_2.t(
                        navigatorState,
                        "android-support-nav:controller:navigatorState:names",
                        navigatorNames
                    )
                    com.google.firebase.messaging.e_2.r(
                        result,
                        "android-support-nav:controller:navigatorState",
                        navigatorState
                    )
                } else {
                    result = null
                }
                // Each back stack entry becomes its own bundle with the entry id, destination id,
                // arguments and saved state, added to the list in stack order.
                val backStack = state.f
                if (!backStack.isEmpty()) {
                    if (result == null) {
                        result = android.os.Bundle()
                    }
                    val entries = ArrayList<Bundle>()
                    for (entry in backStack) {
                        val destinationId = entry.b.b.a
                        val savedStateController = entry.h
                        var args = savedStateController.a()
                        val savedState = android.os.Bundle()
                        savedStateController.h.a(savedState)
                        val entryState = android.os.Bundle()
                        com.google.firebase.messaging.e_2.s("nav-entry-state:id", entry.f, entryState)
                        entryState.putInt("nav-entry-state:destination-id", destinationId)
                        // Missing arguments become an empty bundle, so null is never passed for
                        // the args key.
                        if (args == null) {
                            args = android.os.Bundle()
                        }
                        com.google.firebase.messaging.e_2.r(entryState, "nav-entry-state:args", args)
                        com.google.firebase.messaging.e_2.r(entryState, "nav-entry-state:saved-state", savedState)
                        entries.add(entryState)
                    }
                    result.putParcelableArrayList("android-support-nav:controller:backStack", entries)
                }
                val backStackIds = state.l
                if (!backStackIds.isEmpty()) {
                    if (result == null) {
                        result = android.os.Bundle()
                    }
                    // Destination ids and string ids are filled into two parallel sequences at the
                    // same index, and null ids become empty strings to keep positions aligned. For
                    // example, entries {7 -> "a", 9 -> null} give destIds [7, 9] and ids ["a",
                    // ""].
                    val destIds = IntArray(backStackIds.size)
                    val ids = ArrayList<String>()
                    var index = 0
                    for (entry in backStackIds.entries) {
                        val destId = (entry.key as Number).toInt()
                        var id = entry.value as String?
                        destIds[index] = destId
                        index++
                        if (id == null) {
                            id = ""
                        }
                        ids.add(id)
                    }
                    result.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
                    com.google.firebase.messaging.e_2.t(result, "android-support-nav:controller:backStackIds", ids)
                }
                // Each saved stack's list is stored under the backStackStates key plus its id, and
                // the ids are listed under the plain backStackStates key so the lists can be
                // located. For example, id "tab" is stored under
                // "android-support-nav:controller:backStackStates:tab".
                val backStackStates = state.m
                if (!backStackStates.isEmpty()) {
                    if (result == null) {
                        result = android.os.Bundle()
                    }
                    val ids = ArrayList<String>()
                    for (entry in backStackStates.entries) {
                        val id = entry.key as String
                        val states = entry.value as Iterable<NavBackStackEntryState>
                        ids.add(id)
                        val stateBundles = ArrayList<Bundle>()
                        for (item in states) {
                            val entryState = item
                            val bundle = android.os.Bundle()
                            com.google.firebase.messaging.e_2.s("nav-entry-state:id", entryState.b as String, bundle)
                            bundle.putInt("nav-entry-state:destination-id", entryState.a)
                            // A saved entry without arguments also gets an empty bundle, matching
                            // the live back stack section above.
                            var args = entryState.c as Bundle?
                            if (args == null) {
                                args = android.os.Bundle()
                            }
                            com.google.firebase.messaging.e_2.r(bundle, "nav-entry-state:args", args)
                            com.google.firebase.messaging.e_2.r(
                                bundle,
                                "nav-entry-state:saved-state",
                                entryState.d as Bundle
                            )
                            stateBundles.add(bundle)
                        }
                        result.putParcelableArrayList(
                            "android-support-nav:controller:backStackStates:" + id,
                            stateBundles
                        )
                    }
                    com.google.firebase.messaging.e_2.t(
                        result,
                        "android-support-nav:controller:backStackStates",
                        ids
                    )
                }
                // The deep link flag is written only when true, so a controller with no navigator
                // state, no stacks and no handled deep link returns null.
                if (controller.e) {
                    if (result == null) {
                        result = android.os.Bundle()
                    }
                    result.putBoolean("android-support-nav:controller:deepLinkHandled", controller.e)
                }
                return result
            }
            // Returns the accumulator unchanged and ignores the element.
            8 -> return first
            // Kinds 9 and 10 behave identically: each adds the element to the context with plus.
            9 -> return (first as P8.h_2).plus(second as P8.f_2)
            10 -> return (first as P8.h_2).plus(second as P8.f_2)
            // Counts elements by incrementing the accumulator and ignoring the element, so folding
            // three elements from 0 gives 3.
            11 -> return (first as Int) + 1
            12 -> {
                // Counts thread context elements; a zero count yields the element itself.
                var result = first
                val element = second as P8.f_2
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1, so an accumulator still holding an
                    // element becomes 2 here, while a count of 3 becomes 4.
                    val count = (first as? Int) ?: 1
                    result = if (count == 0) element else count + 1
                }
                return result
            }
            13 -> {
                // Keeps the first thread context element found.
                var found = first as ThreadContextElement<*>?
                val element = second as P8.f_2
                // Once an element has been found, later elements are ignored, so the first ThreadContextElement in
                // fold order wins.
                if (found == null) {
                    found = if (element is ThreadContextElement<*>) element else null
                }
                return found
            }
            else -> return first
        }
    }
}
