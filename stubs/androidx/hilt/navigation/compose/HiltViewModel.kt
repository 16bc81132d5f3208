// Stand-in for androidx.hilt.navigation.compose.hiltViewModel (hilt-navigation-compose): the view model
// from the current LocalViewModelStoreOwner (a back-stack entry or the activity), made by that owner's
// default factory, which is the activity's Hilt view-model factory.
package androidx.hilt.navigation.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.getViewModel

@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
    key: String? = null,
): VM = getViewModel(VM::class.java, viewModelStoreOwner, key)
