/*
 * Draws a label, a secondary string and a modifier as either a clickable label or a title with
 * subtitle. Which one depends on the constructor that built the instance.
 */
package app.ui.compose;

import app.login.ui.AuthScreens;
import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

/**
 * The constructor used fixes mode: (label, modifier, secondary) gives 0 and (label, secondary, modifier)
 * gives 1. Both take two Strings and a Modifier, so reordering the arguments changes which screen
 * is drawn.
 */
public final class TwoModeComposableLambda implements ComposableBlock {
    public final int mode;
    public final String label;
    public final Modifier modifier;
    public final String secondary;

    /**
     * The trailing changed argument is ignored in both constructors.
     */
    public TwoModeComposableLambda(String label, Modifier modifier, String secondary, int changed) {
        mode = 0;
        this.label = label;
        this.modifier = modifier;
        this.secondary = secondary;
    }
    public TwoModeComposableLambda(String label, String secondary, Modifier modifier, int changed) {
        mode = 1;
        this.label = label;
        this.secondary = secondary;
        this.modifier = modifier;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed;
        // Mode 0 goes to CountryFlag.clickableLabel, with flags built from 7. Mode 1, and any
        // other value, goes to AuthScreens.TitleWithSubtitle, with flags built from 1. Both
        // callees take the flags and composer first, then modifier, label and secondary.
        switch (mode) {
            default:
                changed = ComposerHelper.updateChangedFlags(1);
                AuthScreens.TitleWithSubtitle(changed, composer, modifier, label, secondary);
                return Unit.INSTANCE;
            case 0:
                changed = ComposerHelper.updateChangedFlags(7);
                CountryFlag.clickableLabel(changed, composer, modifier, label, secondary);
                return Unit.INSTANCE;
        }
    }
}
