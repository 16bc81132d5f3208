/*
 * Replays CountryFlag.countryFlag with a captured text, modifier, size and enabled value. Bit 0 of
 * the stored flags is set before they are converted.
 */
package app.ui.compose;

import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

public final class TextComposableLambda implements ComposableBlock {

    public TextComposableLambda(String text, Modifier modifier, float size, boolean enabled, int flags, int index) {
        this.text = text;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        // Example: flags 4 becomes 5 before updateChangedFlags.
        this.flags = flags;
        // Passed unchanged as the last countryFlag argument, after the converted flags.
        this.index = index;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The caller's changed argument is only type-checked above and does not feed into these
        // flags.
        int changed = ComposerHelper.updateChangedFlags(flags | 1);
        CountryFlag.countryFlag(text, modifier, size, enabled, composer, changed, index);
        return Unit.INSTANCE;
    }

    public final String text;
    public final Modifier modifier;
    public final float size;
    public final boolean enabled;
    public final int flags;
    public final int index;
}
