package managers

import androidx.lifecycle.viewmodel.CreationExtras

/** Keeps the creation extras of the activity that owns a retained component; null once it is destroyed. */
class ViewModelHolder(var creationCallback: CreationExtras?)
