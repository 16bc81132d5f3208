// Compose UI's AndroidComposeViewStartDragAndDropN as the app's code names it (P.a):
// a(view, transferData, shadow) starts a platform drag from the view; with no transfer data the drag
// carries no clip data.
package P

import android.view.View

object a {
    @JvmStatic fun a(view: View, transferData: Any?, shadow: View.DragShadowBuilder): Boolean =
        view.startDragAndDrop(null, shadow, null, 0)
}
