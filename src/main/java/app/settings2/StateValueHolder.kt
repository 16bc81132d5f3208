package app.settings2

/** The settings page's state as the toggle rows read it. */
typealias StateValueHolder<T> = androidx.compose.runtime.State<T>
