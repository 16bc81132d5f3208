/*
 * Runs one navigation action against a controller, chosen by kind. Kind 0 navigates to
 * auth/forgot, kinds 1 and 3 call controller.b(), kind 2 pops back to the auth/login entry and
 * keeps it, and kind 4 sets whether the back callback controller.f is enabled. ComposableRoute
 * keeps these as cached callbacks, so one instance can be invoked many times against the same
 * controller.
 */
package app.nav.compose

import android.util.Log
import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigator

/** Parameterless navigation callbacks bound to a controller, selected by [kind]. */
class NavCallback(controller: h3.z_2, kind: Int) : a9.a_2 {
    @JvmField
    val kind: Int = kind

    @JvmField
    val controller: h3.z_2 = controller

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                h3.z_2.a(controller, "auth/forgot")
                return Unit
            }
            1 -> {
                controller.b()
                return Unit
            }
            2 -> {
                // Pops the back stack down to the login route, keeping it.
                val state = controller.b
                val backStack = state.f
                val popped: Boolean
                if (!backStack.isEmpty()) {
                    val toPop = ArrayList<Navigator<*>>()
                    // The loop steps backwards with previous(), so the first auth/login match met
                    // while walking back is the one kept.
                    val iterator = backStack.listIterator(backStack.b())
                    var found: h3.j? = null
                    while (iterator.hasPrevious()) {
                        val entry = iterator.previous()
                        val destination = entry.b
                        val arguments = entry.h.a()
                        val impl = destination.b
                        var matches = false
                        // A route string equal to auth/login matches without any argument check.
                        if (impl.e as String? == "auth/login") {
                            matches = true
                        } else {
                            // Otherwise impl.j tries auth/login as a pattern. The entry matches
                            // only if the match refers to this destination and every matched
                            // argument is present in the entry's arguments, with an equal value as
                            // judged by its type.
                            val deepLinkMatch = impl.j("auth/login")
                            val matchedDestination = deepLinkMatch?.a
                            if (impl.b as NavDestination? == matchedDestination) {
                                val match = deepLinkMatch!!
                                // An entry with no arguments, or a match carrying no argument
                                // bundle, never counts as a match.
                                if (arguments != null) {
                                    val matchingArgs = match.b
                                    if (matchingArgs != null) {
                                        matches = true
                                        for (key in matchingArgs.keySet()) {
                                            if (!arguments.containsKey(key)) {
                                                matches = false
                                                break
                                            }
                                            val argument = match.a.e().get(key) as NavArgument?
                                            val type = argument?.a
                                            val matchingValue = type?.a(key, matchingArgs)
                                            val value = type?.a(key, arguments)
                                            if (type != null && !type.f(matchingValue, value)) {
                                                matches = false
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (matches) {
                            found = entry
                            break
                        }
                        // Each entry passed over before the match has its navigator recorded for
                        // popping, so everything above the login entry is collected.
                        toPop.add(state.s.b(destination.a))
                    }
                    val destination = found?.b
                    if (destination != null) {
                        // state.c receives the collected navigators and the found destination, and
                        // its Boolean result decides whether state.b() runs afterwards.
                        popped = state.c(toPop, destination, false, false)
                    } else {
                        val message =
                            "Ignoring popBackStack to route auth/login as it was not found on the current back stack"
                        Log.i("NavController", message)
                        // When no login entry is found, the call only logs and the back stack
                        // stays as it was.
                        popped = false
                    }
                } else {
                    popped = false
                }
                if (popped) {
                    // state.b() runs only when the pop reported success.
                    state.b()
                }
                return Unit
            }
            3 -> {
                controller.b()
                return Unit
            }
            4 -> {
                // Enables back handling only when more than one non-graph destination is on the stack.
                val callback = controller.f
                var enabled = false
                // When controller.g is false, the callback is disabled whatever the stack holds.
                if (controller.g) {
                    // Graph entries (NavGraph) are not counted, e.g. a graph plus one screen gives
                    // 1, so back handling stays disabled.
                    val count = controller.b.f.count { entry -> entry.b !is NavGraph }
                    // For example, a graph plus the login and forgot screens counts 2, which
                    // enables back handling.
                    if (count > 1) {
                        enabled = true
                    }
                }
                callback.isEnabled = enabled
                return Unit
            }
            else -> return NoWhenBranchMatchedException()
        }
    }
}
