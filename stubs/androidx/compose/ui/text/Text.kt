// Stand-in for androidx.compose.ui.text (Compose UI text): TextStyle (with its merge/copy), SpanStyle,
// AnnotatedString and its builder, TextRange, TextLayoutResult, as the values Text and text fields
// take; the stand-in renderer shows colour, size, weight, style and alignment.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

data class SpanStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val background: Color = Color.Unspecified,
    val textDecoration: TextDecoration? = null,
)

data class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val background: Color = Color.Unspecified,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
) {
    /** other's specified values over this style's. */
    fun merge(other: TextStyle?): TextStyle {
        if (other == null) return this
        return TextStyle(
            color = if (other.color.isSpecified) other.color else color,
            fontSize = if (other.fontSize.isSpecified) other.fontSize else fontSize,
            fontWeight = other.fontWeight ?: fontWeight,
            fontStyle = other.fontStyle ?: fontStyle,
            fontFamily = other.fontFamily ?: fontFamily,
            letterSpacing = if (other.letterSpacing.isSpecified) other.letterSpacing else letterSpacing,
            background = if (other.background.isSpecified) other.background else background,
            textDecoration = other.textDecoration ?: textDecoration,
            textAlign = other.textAlign ?: textAlign,
            lineHeight = if (other.lineHeight.isSpecified) other.lineHeight else lineHeight,
        )
    }

    fun merge(other: SpanStyle): TextStyle = merge(
        TextStyle(other.color, other.fontSize, other.fontWeight, other.fontStyle, other.fontFamily, other.letterSpacing, other.background, other.textDecoration),
    )

    operator fun plus(other: TextStyle): TextStyle = merge(other)

    constructor(spanStyle: SpanStyle, paragraphStyle: ParagraphStyle) : this(
        spanStyle.color, spanStyle.fontSize, spanStyle.fontWeight, spanStyle.fontStyle, spanStyle.fontFamily, spanStyle.letterSpacing,
        spanStyle.background, spanStyle.textDecoration, paragraphStyle.textAlign, paragraphStyle.lineHeight,
    )

    fun toSpanStyle(): SpanStyle = SpanStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, textDecoration)
    fun toParagraphStyle(): ParagraphStyle = ParagraphStyle(textAlign, lineHeight)
    /** The style's two halves under the field names compiled code reads (TextAppearance.span / paragraph). */
    val span: SpanStyle get() = toSpanStyle()
    val paragraph: ParagraphStyle get() = toParagraphStyle()

    companion object {
        val Default = TextStyle()

        /** copy in its compiled form, under the names the files use (R0.L_2.a, TextStyleSpec.copy, StyleSpec.copyOf, TextAppearance.copy). */
        @JvmStatic fun a(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
                         letterSpacing: Long, background: Long, lineHeight: Long, textDecoration: TextDecoration?, mask: Int) =
            copyTextStyle(style, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, lineHeight, textDecoration, mask)
        @JvmStatic fun copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
                            letterSpacing: Long, background: Long, lineHeight: Long, textDecoration: TextDecoration?, mask: Int) =
            copyTextStyle(style, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, lineHeight, textDecoration, mask)
        @JvmStatic fun copyOf(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
                              letterSpacing: Long, background: Long, lineHeight: Long, textDecoration: TextDecoration?, mask: Int) =
            copyTextStyle(style, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, lineHeight, textDecoration, mask)
    }
}

data class ParagraphStyle(val textAlign: TextAlign? = null, val lineHeight: TextUnit = TextUnit.Unspecified)

class AnnotatedString(
    val text: String,
    val spanStyles: List<Range<SpanStyle>> = emptyList(),
    private val annotations: List<Range<String>> = emptyList(),
) : CharSequence {
    data class Range<T>(val item: T, val start: Int, val end: Int, val tag: String = "")

    override val length: Int get() = text.length
    override fun get(index: Int): Char = text[index]
    /**
     * The substring keeps no styles or annotations in this stub, while Compose keeps the ranges
     * that fall inside it.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): AnnotatedString = AnnotatedString(text.substring(startIndex, endIndex))
    override fun toString() = text
    override fun equals(other: Any?) = other is AnnotatedString && text == other.text && spanStyles == other.spanStyles && annotations == other.annotations
    override fun hashCode() = text.hashCode()

    fun getStringAnnotations(tag: String, start: Int, end: Int): List<Range<String>> =
        annotations.filter { it.tag == tag && it.start <= end && start <= it.end }
    fun getStringAnnotations(start: Int, end: Int): List<Range<String>> = annotations.filter { it.start <= end && start <= it.end }
    /** Whether a link (an annotation tagged URL) covers part of [start, end). */
    fun hasLinkAnnotations(start: Int, end: Int): Boolean = getStringAnnotations("URL", start, end).isNotEmpty()
    /** The letter name in the app's code: b(start, end, tag)... as the file calls it. */
    fun b(start: Int, end: Int, tag: String): List<Range<String>> = getStringAnnotations(tag, start, end)

    /**
     * Concatenation keeps only the text here, while Compose also carries over both strings' styles
     * and annotations.
     */
    operator fun plus(other: AnnotatedString): AnnotatedString = AnnotatedString(text + other.text)

    class Builder(capacity: Int = 16) {
        private val sb = StringBuilder(capacity)
        private val spans = ArrayList<Range<SpanStyle>>()
        private val annotations = ArrayList<Range<String>>()
        private val open = ArrayList<Any>()
        val length: Int get() = sb.length

        fun append(text: String) { sb.append(text) }
        fun append(char: Char) { sb.append(char) }
        // Only the plain text is appended in this stub, while Compose's builder also copies the
        // appended string's styles and annotations.
        fun append(text: AnnotatedString) { sb.append(text.text) }
        fun addStyle(style: SpanStyle, start: Int, end: Int) { spans.add(Range(style, start, end)) }
        fun addStringAnnotation(tag: String, annotation: String, start: Int, end: Int) { annotations.add(Range(annotation, start, end, tag)) }
        fun pushStyle(style: SpanStyle): Int { open.add(Range(style, sb.length, -1)); return open.size - 1 }
        fun pushStringAnnotation(tag: String, annotation: String): Int { open.add(Range(annotation, sb.length, -1, tag)); return open.size - 1 }
        @Suppress("UNCHECKED_CAST")
        fun pop() {
            val r = open.removeAt(open.size - 1) as Range<Any>
            if (r.item is SpanStyle) spans.add(Range(r.item, r.start, sb.length)) else annotations.add(Range(r.item as String, r.start, sb.length, r.tag))
        }
        fun pop(index: Int) { while (open.size > index) pop() }
        fun toAnnotatedString(): AnnotatedString = AnnotatedString(sb.toString(), ArrayList(spans), ArrayList(annotations))
    }
}

inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: SpanStyle, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStyle(style)
    return try { block(this) } finally { pop(index) }
}

@JvmInline
value class TextRange(val packedValue: Long) {
    val start: Int get() = (packedValue shr 32).toInt()
    val end: Int get() = packedValue.toInt()
    val min: Int get() = Math.min(start, end)
    val max: Int get() = Math.max(start, end)
    val length: Int get() = max - min
    val collapsed: Boolean get() = start == end
    companion object { val Zero = TextRange(0, 0) }
}
/**
 * Negative indices are packed as given in this stub, while Compose's TextRange rejects them with
 * an exception.
 */
fun TextRange(start: Int, end: Int) = TextRange((start.toLong() shl 32) or (end.toLong() and 0xffffffffL))
fun TextRange(index: Int) = TextRange(index, index)

/** A laid-out paragraph (the stand-in lays out no text: a position maps to the text's end). */
interface Paragraph {
    fun getOffsetForPosition(position: androidx.compose.ui.geometry.Offset): Int
    /** The laid-out height in pixels. */
    val height: Float get() = 0f
}

class MultiParagraph(private val text: AnnotatedString) : Paragraph {
    override fun getOffsetForPosition(position: androidx.compose.ui.geometry.Offset): Int = text.length
}

/** The result of laying out a text. */
class TextLayoutResult(val text: AnnotatedString) {
    val multiParagraph = MultiParagraph(text)
    fun getOffsetForPosition(position: androidx.compose.ui.geometry.Offset): Int = multiParagraph.getOffsetForPosition(position)
    /**
     * This is always 1 in this stub, while Compose reports the number of lines actually laid out.
     */
    val lineCount: Int get() = 1
}
