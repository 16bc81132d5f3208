// org.intellij.markdown's list marker token types (markdown-jvm MarkdownTokenTypes) under the
// names tokens.ElementTypes.NUMBER_MARKER / BULLET_MARKER.
package tokens

import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownTokenTypes

object ElementTypes {
    @JvmField val NUMBER_MARKER: IElementType = MarkdownTokenTypes.LIST_NUMBER
    @JvmField val BULLET_MARKER: IElementType = MarkdownTokenTypes.LIST_BULLET
}
