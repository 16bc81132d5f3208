// Material 3's pull-to-refresh as the app's code names them (package U): c_2 = PullToRefreshDefaults, r_2 = PullToRefreshState.
package U

typealias c_2 = androidx.compose.material3.PullToRefreshDefaults
typealias r_2 = androidx.compose.material3.PullToRefreshState
