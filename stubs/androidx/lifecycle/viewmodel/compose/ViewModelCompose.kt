// Stand-in for androidx.lifecycle.viewmodel.compose (lifecycle-viewmodel-compose): LocalViewModelStoreOwner
// and viewModel(), getting the view model from the owner's ViewModelProvider with its default factory.
package androidx.lifecycle.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

object LocalViewModelStoreOwner {
    private val local: ProvidableCompositionLocal<ViewModelStoreOwner?> = staticCompositionLocalOf { null }
    /**
     * With no owner provided this stub gives null, unlike the library, which falls back to the
     * ViewModelStoreOwner of the view tree hosting the composition.
     */
    val current: ViewModelStoreOwner? @Composable get() = currentComposer.consume(local)
    infix fun provides(viewModelStoreOwner: ViewModelStoreOwner) = local.provides(viewModelStoreOwner)
}

/** The view model of [modelClass] in [owner], made by [factory] or the owner's default factory. */
fun <VM : ViewModel> getViewModel(
    modelClass: Class<VM>,
    owner: ViewModelStoreOwner,
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras? = null,
): VM {
    val hasDefault = owner as? HasDefaultViewModelProviderFactory
    val f = factory ?: hasDefault?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
    val e = extras ?: hasDefault?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    val provider = ViewModelProvider.create(owner.viewModelStore, f, e)
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}

@Composable
inline fun <reified VM : ViewModel> viewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner" },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
): VM = getViewModel(VM::class.java, viewModelStoreOwner, key, factory)
