/*
 * Captures annotated text, a modifier, a text style and stored flags. When invoked with a
 * Composer, it forwards them to one of two r_2 functions chosen by kind.
 */
package app.ui.content

import W.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.google.firebase.messaging.r_2

class TextLinkLambda(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
    private val flags: Int,
    private val kind: Int
) {
    operator fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set before being passed to b_2.y.
        val newFlags = b_2.y(flags or 1)
        // A kind of 0 calls r_2.b; any other kind calls r_2.e.
        when (kind) {
            0 -> r_2.b(text, modifier, textStyle, composer, newFlags)
            else -> r_2.e(text, modifier, textStyle, composer, newFlags)
        }
    }
}
