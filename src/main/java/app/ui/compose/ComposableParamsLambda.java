/*
 * Captures every argument of an alert-dialog call and replays it through
 * LocaleProviderKt.AppAlertDialog when invoked. On each invoke, the first changed-flag mask has
 * bit 0 set before conversion and the second is converted as is. flags passes straight through,
 * and the caller's own changed argument is only type-checked.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import functions.Callback;
import functions.ComposableBlock;
import androidx.compose.ui.window.DialogProperties;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;
import androidx.compose.ui.graphics.Shape;

public final class ComposableParamsLambda implements ComposableBlock {

    public final ComposableLambdaImpl content;
    /**
     * Bit 0 is forced on at invoke time: a stored 4 becomes 5 before
     * ComposerHelper.updateChangedFlags.
     */
    public final int changedMask;
        public final Callback onClick;
    /**
     * Unlike changedMask, this goes to updateChangedFlags without bit 0 being set.
     */
    public final int changedMask2;
    /**
     * Forwarded unchanged as the final argument of AppAlertDialog.
     */
    public final int flags;

    public ComposableParamsLambda(Callback onClick, ComposableLambdaImpl content, Modifier modifier, ComposableLambdaImpl leading, ComposableLambdaImpl trailing, ComposableLambdaImpl supporting, ComposableLambdaImpl placeholder, Shape shape, long width, long height,
            long radius, long elevation, float alpha, DialogProperties colors,
            int changedMask, int changedMask2, int flags) {
        this.onClick = onClick;
        this.content = content;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.supporting = supporting;
        this.placeholder = placeholder;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.elevation = elevation;
        this.alpha = alpha;
        this.colors = colors;
        this.changedMask = changedMask;
        this.changedMask2 = changedMask2;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = ComposerHelper.updateChangedFlags(changedMask | 1);
        int changed2 = ComposerHelper.updateChangedFlags(changedMask2);
        // The argument order must match AppAlertDialog exactly. Five values are
        // ComposableLambdaImpl and four are long, so swapping two neighbours of the same type
        // would still compile.
        LocaleProviderKt.AppAlertDialog(onClick, content, modifier, leading, trailing, supporting, placeholder, shape, width, height, radius, elevation, alpha, colors, composer, changed, changed2, flags);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final ComposableLambdaImpl leading;
    public final ComposableLambdaImpl trailing;
    public final ComposableLambdaImpl supporting;
    public final ComposableLambdaImpl placeholder;
    public final Shape shape;
    public final long width;
    public final long height;
    public final long radius;
    public final long elevation;
    public final float alpha;
    public final DialogProperties colors;
}
