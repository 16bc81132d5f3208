package app.ui.compose;

import app.ui.compose2.ComposeSupport;
import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import modifier.Modifier2;
import runtime.Composer;
import runtime.ComposerHelper;

/**
 * Keeps ErrorScreen's arguments so the screen can be redrawn with the same inputs.
 */
public final class LabelComposableLambda implements ComposableBlock {
    public final String label;
    public final Callback action;
    public final Modifier2 style;
    public final int flags;
    public final int count;

    public LabelComposableLambda(String label, Callback callback, Modifier2 modifier2_, int flags, int count) {
        this.label = label;
        action = callback;
        style = modifier2_;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on, so flags 0 becomes 1 and 2 becomes 3.
        int changed = ComposerHelper.updateChangedFlags(flags | 1);
        Modifier2 labelStyle = style;
        int countValue = count;
        // count goes last, after the changed flags, exactly as stored.
        ComposeSupport.ErrorScreen(label, action, labelStyle, composer, changed, countValue);
        return Unit.INSTANCE;
    }
}
