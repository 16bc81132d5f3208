package app.sheet

import app.dashboard.SheetOption

/** An option row's tap in a choice sheet: a haptic tick, the option's key to [onSelect], then the sheet closes. */
class SheetOptionClick(
    private val feedback: w0.a_2,
    private val onSelect: (String) -> Unit,
    private val option: SheetOption,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        feedback.a(0)
        onSelect(option.key)
        onDismiss()
    }
}
