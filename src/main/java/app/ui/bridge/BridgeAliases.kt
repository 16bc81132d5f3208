package app.ui.bridge

/** The view that hosts a composition, under the name the bridge classes use. */
typealias FocusableHostView = androidx.compose.ui.platform.ComposeView

/** A composition as its host view holds it (WrappedComposition), under the name the bridge classes use. */
typealias HostView = androidx.compose.ui.platform.WrappedComposition
