/*
 * Captures the eleven arguments of UiUtils.ProgressIndicator and replays them in the same order
 * when invoked. The changed flags are built from a fixed constant.
 */
package app.ui.compose;

import app.ui.main.UiUtils;
import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

public final class StyledTextComposableLambda implements ComposableBlock {
    public final String label;
    public final long minWidth;
    public final long maxWidth;
    public final boolean enabled;
    public final boolean selected;
    public final Integer icon;
    public final Modifier modifier;
    public final String hint;
    public final String tag;
    public final boolean expanded;
    public final Function0<Unit> onAction;

    /**
     * The trailing changed argument is not stored, so the flags sent on never depend on the
     * constructor's caller.
     */
    public StyledTextComposableLambda(String label, long minWidth, long maxWidth, boolean enabled, boolean selected, Integer icon, Modifier modifier, String hint, String tag, boolean expanded, Function0<Unit> onAction, int changed) {
        this.label = label;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.enabled = enabled;
        this.selected = selected;
        this.icon = icon;
        this.modifier = modifier;
        this.hint = hint;
        this.tag = tag;
        this.expanded = expanded;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = ComposerHelper.updateChangedFlags(805306369);
        // Several adjacent values share a type: minWidth and maxWidth, enabled and selected, hint
        // and tag. A swapped pair would still compile, so the order must match ProgressIndicator
        // exactly.
        UiUtils.ProgressIndicator(label, minWidth, maxWidth, enabled, selected, icon, modifier, hint, tag, expanded, onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
