/*
 * Draws nothing; its only effect is skipping to the group end when the changed bits allow it. That
 * lets INSTANCE serve as a shared no-op composable.
 */
package app.ui.compose;

import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class EmptyComposable implements ComposableBlock {

    public EmptyComposable() {
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Nothing changed: skip this group
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final EmptyComposable INSTANCE = new EmptyComposable();
}
