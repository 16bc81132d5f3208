// Compose runtime-saveable's SaveableStateHolder as the app's code names it (f0.g_2).
package f0

typealias g_2 = androidx.compose.runtime.saveable.SaveableStateHolder
