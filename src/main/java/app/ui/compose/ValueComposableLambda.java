/*
 * Draws either a profile header from a modifier or a value item with a callback, chosen by mode.
 */
package app.ui.compose;

import app.ui.screens.AppScreensKt;
import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import progress.ProgressKt;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

/**
 * payload holds a Modifier in mode 0 and a Callback in mode 1. The casts in invoke depend on
 * which constructor built the instance.
 */
public final class ValueComposableLambda implements ComposableBlock {

    /**
     * In mode 1, value goes to ValueItem as data and the flags come from the constant 1, so value
     * never affects the flags. The changed argument is dropped.
     */
    public ValueComposableLambda(int value, int changed, Callback callback) {
        mode = 1;
        this.value = value;
        payload = callback;
    }

    /**
     * In mode 0, value is used only as the changed mask for ProfileHeader, with bit 0 set; for
     * example, 2 becomes 3.
     */
    public ValueComposableLambda(Modifier modifier, int value) {
        mode = 0;
        payload = modifier;
        this.value = value;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Any mode other than 0 reaches the default branch, which assumes payload is a Callback.
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(value | 1);
                AppScreensKt.ProfileHeader((Modifier) payload, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                ProgressKt.ValueItem(value, (Callback) payload, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public final int mode;
    public final Object payload;

    public final int value;
}
