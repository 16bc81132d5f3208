/*
 * Redraws the status label from two fixed booleans. The changed flags it passes on are built from
 * a constant, not from the caller's value.
 */
package app.ui.compose;

import app.ui.main.UiUtils;
import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

/**
 * Redraws StatusLabel from the captured selected and startActive values. The constructor's
 * changed argument is not stored.
 */
public final class BooleanComposableLambda implements ComposableBlock {
    public final boolean selected;
    public final boolean startActive;

    public BooleanComposableLambda(int changed, boolean selected, boolean startActive) {
        this.selected = selected;
        this.startActive = startActive;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed argument is only cast to Integer above. The flags forwarded always
        // come from the constant 1, so parent change information is not passed through.
        int changed = ComposerHelper.updateChangedFlags(1);
        UiUtils.StatusLabel(selected, startActive, composer, changed);
        return Unit.INSTANCE;
    }
}
