// AndroidX navigation as the app's code names them (package h3), pointed at the stand-in's
// classes in androidx.navigation: z_2 = NavController (z_2.a(controller, route) = navigate), j =
// NavBackStackEntry.
package h3

typealias z_2 = androidx.navigation.NavController
typealias j = androidx.navigation.NavBackStackEntry
