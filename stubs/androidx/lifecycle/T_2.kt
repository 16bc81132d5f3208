// Stands in for AndroidX lifecycle's view-tree and view-model helpers merged under one name:
// d/h get and set a view's LifecycleOwner, e/i its ViewModelStoreOwner, g is a view model's viewModelScope.
package androidx.lifecycle

import android.view.View
import kotlinx.coroutines.CoroutineScope

object T_2 {
    @JvmStatic
    fun d(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    @JvmStatic
    fun h(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)

    @JvmStatic
    fun e(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    @JvmStatic
    fun i(view: View, owner: ViewModelStoreOwner?) = view.setViewTreeViewModelStoreOwner(owner)

    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
