// Compose foundation's TextDragObserver under the name textinput.DragObserver.
package textinput

interface DragObserver {
    fun onStart(startPoint: Long)
    fun onDrag(delta: Long)
    fun onStop()
}
