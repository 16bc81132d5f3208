/*
 * Redraws CountryFlag.uppercaseLabel with a captured title, size and enabled flag.
 */
package app.ui.compose;

import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

public final class TitleComposableLambda implements ComposableBlock {
    public final String title;
    public final float size;
    public final boolean enabled;

    /**
     * The trailing changed argument is not kept. invoke always rebuilds flags from the constant 1
     * and uses the caller's value only for its Integer cast.
     */
    public TitleComposableLambda(String title, float size, boolean enabled, int changed) {
        this.title = title;
        this.size = size;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = ComposerHelper.updateChangedFlags(1);
        CountryFlag.uppercaseLabel(title, size, enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
