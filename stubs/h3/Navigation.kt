// AndroidX navigation as the app's code names them (package h3), pointed at the stand-in's
// classes in androidx.navigation: z_2 = NavController (z_2.a(controller, route) = navigate), j =
// NavBackStackEntry, w_2 = NavGraph, K_2 = Navigator, l_2 = NavigatorState.
package h3

typealias z_2 = androidx.navigation.NavController
typealias j = androidx.navigation.NavBackStackEntry
typealias w_2 = androidx.navigation.NavGraph
typealias K_2<D> = androidx.navigation.Navigator<D>
typealias l_2 = androidx.navigation.NavigatorState
