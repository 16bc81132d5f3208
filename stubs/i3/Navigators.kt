// navigation-compose's navigators as the app's code names them (package i3): h_2 =
// ComposeNavigator.Destination (f = content), o_2 = DialogNavigator.Destination (g = content),
// p_2 = DialogNavigator (e(entry, saveState) pops the entry).
package i3

typealias h_2 = androidx.navigation.compose.ComposeNavigator.Destination
typealias o_2 = androidx.navigation.compose.DialogNavigator.Destination
typealias p_2 = androidx.navigation.compose.DialogNavigator
