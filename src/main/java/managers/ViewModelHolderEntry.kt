package managers

import androidx.lifecycle.ViewModel
import app.di.RetainedGraph

/** Survives configuration changes, holding the activity-retained component and its holder. */
class ViewModelHolderEntry(val component: RetainedGraph, val viewModelHolder: ViewModelHolder) : ViewModel()
