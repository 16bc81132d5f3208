/*
 * Replays ErrorViews.errorWithRetry with a captured label, action, modifier and count. The changed
 * flags are rebuilt from the stored flags value rather than from the caller's argument.
 */
package app.ui.compose;

import errors.ErrorViews;
import kotlin.jvm.functions.Function0;
import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

public final class LabelComposableLambda implements ComposableBlock {
    public final String label;
    public final Function0<Unit> action;
    public final Modifier modifier;
    /**
     * Bit 0 is forced on before conversion, so flags 6 becomes 7.
     */
    public final int flags;
    /**
     * Passed as the final argument of errorWithRetry, after the converted changed flags.
     */
    public final int count;

    public LabelComposableLambda(String label, Function0<Unit> callback, Modifier modifier, int flags, int count) {
        this.label = label;
        action = callback;
        this.modifier = modifier;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = ComposerHelper.updateChangedFlags(flags | 1);
        ErrorViews.errorWithRetry(label, action, modifier, composer, changed, count);
        return Unit.INSTANCE;
    }
}
