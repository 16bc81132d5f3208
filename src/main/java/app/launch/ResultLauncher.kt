package app.launch

/** A launcher registered for an activity result (a permission request, an activity to start). */
typealias ResultLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
