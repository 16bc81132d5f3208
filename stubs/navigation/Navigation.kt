// AndroidX navigation under the names the files import (package navigation): NavHostState =
// NavController (NavHostState.navigate(controller, route)), NavArgumentBuilder, NavTypes.booleanType =
// NavType.BoolType.
package navigation

import androidx.navigation.NavType

typealias NavHostState = androidx.navigation.NavController
typealias NavArgumentBuilder = androidx.navigation.NavArgumentBuilder

object NavTypes {
    @JvmField val booleanType: NavType<Boolean> = NavType.BoolType
}
