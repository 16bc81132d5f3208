// Compose UI's MultiParagraph pieces as the app's code names them, in package textlayout: ParagraphSlot
// (= ParagraphInfo: a paragraph with its first character and first line in the whole text),
// ParagraphBox (= AndroidParagraph) and LineLayout (= TextLayout, its line metrics from a platform layout).
package textlayout

class LineLayout(private val layout: android.text.Layout) {
    val lineCount: Int get() = layout.lineCount
    fun lineTop(line: Int): Float = layout.getLineTop(line).toFloat()
    fun lineBottom(line: Int): Float = layout.getLineBottom(line).toFloat()
    fun lineForOffset(offset: Int): Int = layout.getLineForOffset(offset)
    fun lineEnd(line: Int): Int = layout.getLineEnd(line)
    fun horizontal(offset: Int): Float = layout.getPrimaryHorizontal(offset)
}

class ParagraphBox(@JvmField val layout: LineLayout)

class ParagraphSlot(
    @JvmField val paragraph: ParagraphBox,
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int,
    @JvmField val startLine: Int,
    @JvmField val endLine: Int,
    @JvmField val top: Float,
)
