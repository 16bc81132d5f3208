/*
 * Renders one list item from a parsed Markdown tree. It picks a numbered or bullet marker type
 * from kind and formats that marker for the item's index. It then lays out the marker text beside
 * a column holding the item's child nodes. Text color and Markdown style are read from composition
 * locals, so the item follows whatever Markdown theme is provided above it.
 */
package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import org.intellij.markdown.ast.ASTNode
import markdown.ListMarkerFormatter
import markdown.LocalMarkdownColors
import markdown.LocalMarkdownStyle
import render.MarkdownChildren
import search.findChildOfType
import text.nodeText
import tokens.ElementTypes
import widgets.MarkdownText

class ChildItemLambda(
    private val resolver: ListMarkerFormatter,
    private val title: String,
    private val textStyle: TextStyle,
    private val padding: Dp,
    private val kind: Int
) {
    @Composable
    operator fun invoke(index: Int, child: ASTNode) {
        // A kind of 0 selects the numbered marker; every other value selects the bullet marker.
        val label = when (kind) {
            0 -> ElementTypes.NUMBER_MARKER
            else -> ElementTypes.BULLET_MARKER
        }
        val childNode = findChildOfType(child, label)
        if (childNode != null) {
            nodeText(childNode, title)
        }
        // The marker text depends only on the chosen marker type and the index passed by the
        // caller, not on the marker node looked up above.
        val text = resolver.format(label, index)
        val color = LocalMarkdownColors.current.textColor
        // Marker text followed by the item's content, padded at the bottom.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            MarkdownText(text, textStyle, color = color)
            // Only the content column gets bottom padding, so the gap between items comes from
            // padding while the marker stays top-aligned with the content.
            Column(
                modifier = Modifier.padding(bottom = padding),
                verticalArrangement = Arrangement.Top
            ) {
                MarkdownChildren(child, LocalMarkdownStyle.current, title, false)
            }
        }
    }
}
