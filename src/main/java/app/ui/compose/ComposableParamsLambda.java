package app.ui.compose;

import composable.ComposableLambda;
import functions.Callback;
import functions.ComposableBlock;
import insets.Insets;
import kotlin.Unit;
import modifier.Modifier;
import runtime.Composer;
import runtime.ComposerHelper;
import shape.ShapeSpec;

/**
 * Keeps every AppAlertDialog argument so the dialog can be redrawn later with the same inputs. Two
 * change masks and a flags word are kept with them.
 */
public final class ComposableParamsLambda implements ComposableBlock {

    public final ComposableLambda content;
    public final int changedMask;
        public final Callback onClick;
    public final int changedMask2;
    public final int flags;

    /**
     * The parameters map to fields by position. width, height, radius and elevation are all long,
     * so swapping two of them still compiles but draws wrongly.
     */
    public ComposableParamsLambda(Callback onClick_, ComposableLambda content_, Modifier modifier_, ComposableLambda leading_, ComposableLambda trailing_, ComposableLambda supporting_, ComposableLambda placeholder_, ShapeSpec shape_, long width_, long height_,
            long radius_, long elevation_, float alpha_, Insets colors_,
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
    public final ComposableLambda leading;
    public final ComposableLambda trailing;
    public final ComposableLambda supporting;
    public final ComposableLambda placeholder;
    public final ShapeSpec shape;
    public final long width;
    public final long height;
    public final long radius;
    public final long elevation;
    public final float alpha;
    public final Insets colors;
}
