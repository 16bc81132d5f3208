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

/**
 * Keeps every AppAlertDialog argument so the dialog can be redrawn later with the same inputs. Two
 * change masks and a flags word are kept with them.
 */
public final class ComposableParamsLambda implements ComposableBlock {

    public final ComposableLambdaImpl content;
    public final int changedMask;
        public final Callback onClick;
    public final int changedMask2;
    public final int flags;

    /**
     * The parameters map to fields by position. width, height, radius and elevation are all long,
     * so swapping two of them still compiles but draws wrongly.
     */
    public ComposableParamsLambda(Callback onClick_, ComposableLambdaImpl content_, Modifier modifier_, ComposableLambdaImpl leading_, ComposableLambdaImpl trailing_, ComposableLambdaImpl supporting_, ComposableLambdaImpl placeholder_, Shape shape_, long width_, long height_,
            long radius_, long elevation_, float alpha_, DialogProperties colors_,
            int changedMask_, int changedMask2_, int flags_) {
        onClick = onClick_;
        content = content_;
        modifier = modifier_;
        leading = leading_;
        trailing = trailing_;
        supporting = supporting_;
        placeholder = placeholder_;
        shape = shape_;
        width = width_;
        height = height_;
        radius = radius_;
        elevation = elevation_;
        alpha = alpha_;
        colors = colors_;
        changedMask = changedMask_;
        changedMask2 = changedMask2_;
        flags = flags_;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on in the first mask only. For example, changedMask 6 becomes 7, while
        // changedMask2 goes to updateChangedFlags as given.
        int changed = ComposerHelper.updateChangedFlags(changedMask | 1);
        int changed2 = ComposerHelper.updateChangedFlags(changedMask2);
        // flags reaches the dialog as stored, without updateChangedFlags.
        int flagBits = flags;
        LocaleProviderKt.AppAlertDialog(onClick, content, modifier, leading, trailing, supporting, placeholder, shape, width, height, radius, elevation, alpha, colors, composer, changed, changed2, flagBits);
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
