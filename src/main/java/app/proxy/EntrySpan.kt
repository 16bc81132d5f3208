/*
 * Pairs a name with a span, printed as "Entry(...)".
 */
package app.proxy

data class EntrySpan(
    val name: String,
    val span: Span,
) {
    override fun toString(): String = "Entry(name=$name, span=$span)"
}
