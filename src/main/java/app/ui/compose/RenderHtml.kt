/*
 * Chooses how to draw a string inside the composer. When htmlTagPattern finds a tag anywhere in
 * the text, the text goes to HtmlText. Otherwise a MarkdownTextStyles set is built from
 * AppTypography and passed with the text to ContentViews.markdown. The whole call sits in one
 * restart group, and each startReplaceGroup is closed by endGroup(false) before endRestartGroup,
 * so nesting stays balanced on both branches.
 */
package app.ui.compose

import content.ContentViews
import font.Families
import font.Slant
import font.Weight
import graphics.Colors
import markdown.MarkdownTextStyles
import material.TypeScale
import material.TypeScaleLocals
import runtime.UiComposer
import textcolor.ColorSource
import textcolor.NoColor
import textcolor.PlainColor
import textstyle.SpanAppearances
import textstyle.TextAppearance
import theme.AppTypography
import ui.UiModifier
import units.TextUnits

/**
 * Matches an opening or closing tag whose name starts with a letter: "<b>" and "</p>" match, while
 * "a < b" and "<3" do not, because a letter must follow the bracket or slash.
 */
@JvmField
val htmlTagPattern = Regex("</?[a-zA-Z][^>]*>")

// Text with HTML tags goes to the HTML renderer; anything else is rendered as markdown.
fun renderHtml(text: String, modifier: UiModifier?, composer: UiComposer, changed: Int) {
    composer.startRestartGroup(-1035625143)
    // dirty gets 4 when the composer reports text as changed, else 2. Worked: with text unchanged
    // and changed = 16, dirty is 18, and 18 and 0x13 is 18, so the body is skipped while the
    // composer is skipping. With changed = 0, dirty is 2 or 4, never 18, so the body always runs.
    val dirty = (if (composer.changed(text)) 4 else 2) or changed
    if ((dirty and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else if (htmlTagPattern.containsMatchIn(text)) {
        composer.startReplaceGroup(-817263272)
        // A null modifier becomes the Modifier companion here, while the markdown branch passes
        // modifier through as it is, null included.
        HtmlText(text, modifier ?: androidx.compose.ui.Modifier)
        composer.endGroup(false)
    } else {
        composer.startReplaceGroup(-817173992)
        val headingStyle = AppTypography.heading
        val subheadingStyle = AppTypography.subheading
        val textStyle = AppTypography.title
        // quoteStyle is a var because the 0x200 branch may replace it. linkStyle is title with
        // Weight.bold and serves as the fallback for resolvedLinkStyle.
        var quoteStyle = TextAppearance.copy(textStyle, 0L, 0L, null, Slant(1), null, 0L, 0L, 0L, null, 16777207)
        val linkStyle = TextAppearance.copy(textStyle, 0L, 0L, Weight.bold, null, null, 0L, 0L, 0L, null, 16773115)
        composer.startReplaceGroup(-68019269)
        // Each style reads the consumed TypeScale only when its bit is in the mask 0x180, and
        // otherwise takes the named fallback. 0x180 holds only bits 0x80 and 0x100, which none of
        // these tests checks. So heading1 is headingStyle, heading2 and heading3 are
        // subheadingStyle, and the rest are title.
        val heading1 = if ((0x180 and 1) != 0) (composer.consume(TypeScaleLocals.typeScale) as TypeScale).heading1 else headingStyle
        val heading2 = if ((0x180 and 2) != 0) (composer.consume(TypeScaleLocals.typeScale) as TypeScale).heading2 else subheadingStyle
        val heading3 = if ((0x180 and 4) != 0) (composer.consume(TypeScaleLocals.typeScale) as TypeScale).heading3 else subheadingStyle
        val heading4 = if ((0x180 and 8) != 0) (composer.consume(TypeScaleLocals.typeScale) as TypeScale).heading4 else textStyle
        val heading5 = if ((0x180 and 0x10) != 0) (composer.consume(TypeScaleLocals.typeScale) as TypeScale).heading5 else textStyle
        val heading6 = if ((0x180 and 0x20) != 0) (composer.consume(TypeScaleLocals.typeScale) as TypeScale).heading6 else textStyle
        val paragraphStyle: TextAppearance
        if ((0x180 and 0x40) != 0) {
            paragraphStyle = (composer.consume(TypeScaleLocals.typeScale) as TypeScale).body
        } else {
            paragraphStyle = textStyle
        }
        val monospace = Families.monospace
        val typeScaleKey = TypeScaleLocals.typeScale
        // codeStyle consumes the TypeScale on every pass and puts the monospace family on its
        // bodySmall. codeBlockStyle puts the same family on paragraphStyle.
        val codeStyle = TextAppearance.copy((composer.consume(typeScaleKey) as TypeScale).bodySmall, 0L, 0L, null, null, monospace, 0L, 0L, 0L, null, 16777183)
        val codeBlockStyle = TextAppearance.copy(paragraphStyle, 0L, 0L, null, null, monospace, 0L, 0L, 0L, null, 16777183)
        if ((0x180 and 0x200) != 0) {
            val baseStyle = (composer.consume(typeScaleKey) as TypeScale).bodySmall
            val italic = Slant(1)
            val tint = Colors.tint
            val inherit = TextUnits.inherit
            val colorSource: ColorSource
            // Any tint other than 16L becomes a PlainColor. 16L selects the shared NoColor
            // instance, and the color, brush and alpha of whichever source is chosen feed the
            // merge.
            if (tint != 16L) {
                colorSource = PlainColor(tint)
            } else {
                colorSource = NoColor.instance
            }
            val baseSpan = baseStyle.span
            val mergedSpan = SpanAppearances.merge(baseSpan, colorSource.color(), colorSource.brush(), colorSource.alpha(), inherit, null, italic, null, null, null, inherit, null, null,
                    null, tint, null, null, null)
            val baseParagraph = baseStyle.paragraph
            quoteStyle = TextAppearance(mergedSpan, baseParagraph)
        }
        val orderedStyle = if ((0x180 and 0x400) != 0) (composer.consume(typeScaleKey) as TypeScale).body else textStyle
        val bulletStyle = if ((0x180 and 0x800) != 0) (composer.consume(typeScaleKey) as TypeScale).body else textStyle
        val listStyle = if ((0x180 and 0x1000) != 0) (composer.consume(typeScaleKey) as TypeScale).body else textStyle
        val tableStyle = if ((0x180 and 0x2000) != 0) (composer.consume(typeScaleKey) as TypeScale).body else textStyle
        val resolvedLinkStyle = if ((0x180 and 0x4000) != 0)
            TextAppearance.copy((composer.consume(typeScaleKey) as TypeScale).body, 0L, 0L, Weight.bold, null, null, 0L, 0L, 0L, null, 16773115) else linkStyle
        val styles = MarkdownTextStyles(heading1, heading2, heading3, heading4, heading5, heading6, paragraphStyle, codeStyle, codeBlockStyle, quoteStyle, orderedStyle, bulletStyle, listStyle, tableStyle, resolvedLinkStyle)
        composer.endGroup(false)
        // Passes on only the text bits of dirty: with dirty = 18, 18 and 0xe is 2, and or 0xc00
        // gives 0xc02.
        ContentViews.markdown(text, null, styles, modifier, null, null, null, null, null, null, null, null, composer, (dirty and 0xe) or 0xc00)
        composer.endGroup(false)
    }
    val restartScope = composer.endRestartGroup()
    // When endRestartGroup returns null, no HtmlRestartBlock is attached. Otherwise the block
    // keeps the original changed, text and modifier.
    if (restartScope != null) {
        restartScope.block = HtmlRestartBlock(changed, 0, text, modifier)
    }
}
