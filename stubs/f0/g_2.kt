// Compose runtime-saveable's SaveableStateHolder under the name of the shrunk build (f0.g_2).
package f0

typealias g_2 = androidx.compose.runtime.saveable.SaveableStateHolder
