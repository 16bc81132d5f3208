package app.ui.detail

import androidx.lifecycle.ViewModel

/**
 * The view model of a detail list that no page of the app shows (SessionScreenContent's last
 * block); nothing of it is read there but its identity.
 */
class DetailViewModel : ViewModel()
