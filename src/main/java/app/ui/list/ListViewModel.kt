package app.ui.list

import androidx.lifecycle.ViewModel

/**
 * The view model of a list that no page of the app shows (SessionScreenContent block 2); nothing
 * of it is read there but its identity.
 */
class ListViewModel : ViewModel()
