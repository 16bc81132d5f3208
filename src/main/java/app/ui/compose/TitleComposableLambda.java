package app.ui.compose;

import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

/**
 * Keeps uppercaseLabel's arguments so the label can be redrawn with the same inputs.
 */
public final class TitleComposableLambda implements ComposableBlock {
    public final String title;
    public final float alpha;
    public final boolean enabled;

    public TitleComposableLambda(String title, float alpha, boolean enabled, int changed) {
        this.title = title;
        this.alpha = alpha;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags always come from 1. The constructor's changed value is not stored.
        int changed = ComposerHelper.updateChangedFlags(1);
        float alphaValue = alpha;
        boolean isEnabled = enabled;
        CountryFlag.uppercaseLabel(title, alphaValue, isEnabled, composer, changed);
        return Unit.INSTANCE;
    }
}
