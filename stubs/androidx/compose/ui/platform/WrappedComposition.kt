// Stand-in for Compose UI's WrappedComposition (androidx.compose.ui.platform): a composition as its host
// view holds it; ownerView is the view it runs in.
package androidx.compose.ui.platform

class WrappedComposition(@JvmField val ownerView: ComposeView)
