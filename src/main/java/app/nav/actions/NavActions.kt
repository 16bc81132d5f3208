package app.nav.actions

import androidx.navigation.NavController

/**
 * The auth routes' two-argument navigation callbacks; kind 1 opens the register route with its two
 * flags. This is the body of app.image.CallbackDispatcher's kind 1: once CallbackDispatcher compiles,
 * this file becomes `typealias NavActions = app.image.CallbackDispatcher`.
 */
class NavActions(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Booleans are written as "true" or "false", e.g. "auth/register?emailVerify=true&inviteForce=false".
        (target as NavController).navigate("auth/register?emailVerify=" + (p1 as Boolean) + "&inviteForce=" + (p2 as Boolean))
        return Unit
    }
}
