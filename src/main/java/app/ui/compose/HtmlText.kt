/*
 * Turns an HTML string into styled, annotated text and draws it with MarkdownText in the body
 * style. The parsing goes through the platform's Html parser and the spans it produces.
 */
package app.ui.compose

import android.graphics.Typeface
import android.text.Html
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppTextStyles
import widgets.MarkdownText

/** Text with HTML tags: bold and italic as styles, links tappable (opened through the UriHandler). */
@Composable
fun HtmlText(html: String, modifier: Modifier) {
    // Parsed again only when html changes.
    val text = remember(html) { htmlToAnnotated(html) }
    MarkdownText(text, AppTextStyles.body, modifier)
}

/** The HTML's text, its links as URL annotations of the markdown text. */
internal fun htmlToAnnotated(html: String): AnnotatedString {
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    // Trailing whitespace is trimmed from the plain text, so a span can end past its length.
    val plain = spanned.toString().trimEnd()
    return buildAnnotatedString {
        append(plain)
        // Clamps a span's end to the trimmed length: an end of 12 on a 10-character text becomes
        // 10.
        fun end(span: Any) = minOf(spanned.getSpanEnd(span), plain.length)
        spanned.getSpans(0, spanned.length, StyleSpan::class.java).forEach {
            // Bold and italic map to one style each; any other style value gets both.
            val style = when (it.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                else -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
            }
            addStyle(style, spanned.getSpanStart(it), end(it))
        }
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach {
            // Each link's URL is kept as an annotation under markdown.TAG_URL over the link's
            // range.
            addStringAnnotation(markdown.TAG_URL, it.url, spanned.getSpanStart(it), end(it))
        }
    }
}
