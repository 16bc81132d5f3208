package app.ui.bridge

/** The view that hosts a composition, under the name the bridge classes use. */
typealias FocusableHostView = androidx.compose.ui.platform.ComposeView
