// Compose foundation's pointer handler around a drag observer (detectDownAndDragGesturesWithObserver)
// under the name gestures.DragHandler: a press starts the drag, each move is handed on as a
// packed delta, a release stops it.
package gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import textinput.DragObserver

class DragHandler(private val kind: Int, private val observer: DragObserver) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = awaitEachGesture {
        val down = awaitFirstDown()
        observer.onStart(down.position.packedValue)
        var last = down.position
        while (true) {
            val change = awaitPointerEvent().changes.first()
            if (!change.pressed) break
            observer.onDrag((change.position - last).packedValue)
            last = change.position
        }
        observer.onStop()
    }
}
