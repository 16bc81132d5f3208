// Stands in for the markdown renderer's escape pattern: a backslash before one of Markdown's punctuation marks.
package markdown

object MarkdownEscapes {
    val pattern = Regex("""\\[\\`*_{}\[\]()#+\-.!|<>~"']""")
}
