package app.ui.compose

import runtime.UiComposer
import ui.UiModifier

/** renderHtml's restart block: renders the same text and modifier again with the caller's flags (kind 0). */
class HtmlRestartBlock(private val changed: Int, private val kind: Int, private val text: String, private val modifier: UiModifier?) :
    (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, force: Int) = renderHtml(text, modifier, composer, changed or 1)
}
