// Compose foundation's text-field selection as the app's code names them, in package selection:
// FieldSelectionManager (= TextFieldSelectionManager: the field's value, its state and the handle
// positions), FieldState (= LegacyTextFieldState: layout and coordinates), FieldLayout / Paragraphs
// (= TextLayoutResult / MultiParagraph over ParagraphSlot), OffsetSource / HandleOffsetProvider
// (= OffsetProvider of a handle), HandleDragObserver (the handle's TextDragObserver: dragging moves
// that end of the selection to the character under the pointer).
package selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import handles.SelectionHandles
import textinput.DragObserver
import textlayout.ParagraphSlot

class Paragraphs(@JvmField val infos: List<ParagraphSlot>, @JvmField val lineLimit: Int) {
    val lineCount: Int get() = if (infos.isEmpty()) 0 else infos[infos.size - 1].endLine

    fun checkLine(line: Int) {
        require(line in 0 until lineCount) { "lineIndex($line) is out of bounds [0, $lineCount)" }
    }

    private fun slotForOffset(offset: Int): ParagraphSlot = infos.firstOrNull { offset < it.endIndex } ?: infos[infos.size - 1]

    fun lineForOffset(offset: Int): Int {
        val slot = slotForOffset(offset)
        return slot.startLine + slot.paragraph.layout.lineForOffset(offset - slot.startIndex)
    }

    fun lineEnd(line: Int, visibleEnd: Boolean): Int {
        checkLine(line)
        val slot = infos[SelectionHandles.paragraphIndexForLine(infos, line)]
        return slot.startIndex + slot.paragraph.layout.lineEnd(line - slot.startLine)
    }

    /** The bottom-left corner of [offset]'s character, packed as an Offset. */
    fun position(offset: Int): Long {
        val slot = slotForOffset(offset)
        val layout = slot.paragraph.layout
        val local = offset - slot.startIndex
        val x = layout.horizontal(local)
        val y = slot.top + layout.lineBottom(layout.lineForOffset(local))
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    /** The offset of the character nearest to (x, y). */
    fun offsetAt(x: Float, y: Float): Int {
        val slot = infos.lastOrNull { y >= it.top } ?: infos[0]
        val layout = slot.paragraph.layout
        var line = layout.lineForOffset(0)
        while (line < layout.lineCount - 1 && slot.top + layout.lineBottom(line) < y) line++
        var best = slot.startIndex
        for (o in slot.startIndex..slot.endIndex) {
            if (Math.abs(layout.horizontal(o - slot.startIndex) - x) <= Math.abs(layout.horizontal(best - slot.startIndex) - x) &&
                layout.lineForOffset(o - slot.startIndex) == line
            ) best = o
        }
        return best
    }
}

class LayoutInput(@JvmField val annotated: AnnotatedString)

class FieldLayout(@JvmField val input: LayoutInput, @JvmField val paragraphs: Paragraphs)

class LayoutHolder(@JvmField val value: FieldLayout)

/** Where the field lies in its window: the top-left corner packed as an Offset, and its size. */
class FieldCoordinates(@JvmField val positionInWindow: Long, @JvmField val width: Int, @JvmField val height: Int)

class FieldState(private val layout: LayoutHolder?, private val coordinates: FieldCoordinates?) {
    fun layoutResult(): LayoutHolder? = layout
    fun coordinates(): FieldCoordinates? = coordinates
}

class FieldSelectionManager {
    var value: TextFieldValue = TextFieldValue()
    @JvmField var state: FieldState? = null
    var onValueChange: (TextFieldValue) -> Unit = { value = it }

    fun currentValue(): TextFieldValue = value

    /** The handle's position in the field, or (0, 0) before the field has a layout. */
    fun handlePosition(isStartHandle: Boolean): Long {
        val selection = value.selection
        val paragraphs = state?.layoutResult()?.value?.paragraphs ?: return 0L
        if (paragraphs.infos.isEmpty()) return 0L
        return paragraphs.position(if (isStartHandle) selection.start else selection.end)
    }

    /** Moves one end of the selection to the character under the position ([x], [y]). */
    fun moveHandle(isStartHandle: Boolean, x: Float, y: Float) {
        val paragraphs = state?.layoutResult()?.value?.paragraphs ?: return
        if (paragraphs.infos.isEmpty()) return
        val offset = paragraphs.offsetAt(x, y)
        val selection = value.selection
        val range = if (isStartHandle) TextRange(offset, selection.end) else TextRange(selection.start, offset)
        onValueChange(TextFieldValue(value.annotatedString, range))
    }
}

interface OffsetSource {
    fun provide(): Long
}

class HandleOffsetProvider(private val manager: FieldSelectionManager, private val isStartHandle: Boolean) : OffsetSource {
    override fun provide(): Long = manager.handlePosition(isStartHandle)
}

class HandleDragObserver(private val manager: FieldSelectionManager, private val isStartHandle: Boolean) : DragObserver {
    private var x = 0f
    private var y = 0f

    override fun onStart(startPoint: Long) {
        val position = manager.handlePosition(isStartHandle)
        x = Float.fromBits((position shr 32).toInt())
        y = Float.fromBits(position.toInt())
    }

    override fun onDrag(delta: Long) {
        x += Float.fromBits((delta shr 32).toInt())
        y += Float.fromBits(delta.toInt())
        manager.moveHandle(isStartHandle, x, y)
    }

    override fun onStop() {}
}
