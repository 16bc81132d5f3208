// A lambda group in the app's code (h3.v_2): the one instance the files make, 7, is the initializer
// of lifecycle's SavedStateHandlesVM (k3.b_2) in a view-model factory.
package h3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class v_2(@JvmField val id: Int) : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel = k3.b_2()
}
