// Stands in for AndroidX lifecycle's SavedStateHandlesVM as the app's code names it (the served class
// is internal to lifecycle-viewmodel-savedstate): the view model that keeps a store's SavedStateHandles by key.
package k3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class b_2 : ViewModel() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}
