package app.ui.compose;

import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import progress.ProgressKt;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

/**
 * Keeps ToggleItem's arguments so the toggle can be redrawn with the same inputs.
 */
public final class ToggleComposableLambda implements ComposableBlock {
    public final boolean enabled;
    public final String label;
    public final Callback action;

    public ToggleComposableLambda(boolean enabled, String label, Callback callback, int changed) {
        this.enabled = enabled;
        this.label = label;
        action = callback;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags always come from 1. The constructor's changed value is not stored.
        int changed = ComposerHelper.updateChangedFlags(1);
        ProgressKt.ToggleItem(enabled, label, action, composer, changed);
        return Unit.INSTANCE;
    }
}
