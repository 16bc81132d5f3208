// Stand-in for the Compose runtime's Updater.set and updateChangedFlags (the helpers compiled
// composables call around a node's setters and on recomposition flags).
package androidx.compose.runtime

import androidx.compose.ui.node.ComposeUiNode

object Updater {
    /** Applies [block] to the current node when [value] differs from the one remembered in this slot. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun set(composer: Composer, value: Any?, block: Function2<ComposeUiNode, *, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }
}

/** The changed flags a recomposing composable passes on (its "force" bit kept, the rest as given). */
fun updateChangedFlags(flags: Int): Int = flags
