/*
 * Replays CardKt.ActionCard with a captured icon, title, action, modifier and visibility flag. The
 * changed flags are rebuilt from the stored flag with bit 0 set.
 */
package app.ui.compose;

import card.CardKt;
import functions.Callback;
import functions.ComposableBlock;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

public final class ParamsComposableLambda implements ComposableBlock {

    public ParamsComposableLambda(ImageVector iconResource, String title, Callback callback, Modifier modifier, boolean visible, int flag, int gravity) {
        param = iconResource;
        this.title = title;
        action = callback;
        this.modifier = modifier;
        this.visible = visible;
        // A stored flag of 2 reaches updateChangedFlags as 3. The caller's own changed argument is
        // only type-checked.
        this.flag = flag;
        // Forwarded unchanged as the last ActionCard argument, after the converted flags.
        this.gravity = gravity;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = ComposerHelper.updateChangedFlags(flag | 1);
        CardKt.ActionCard(param, title, action, modifier, visible, composer, changed, gravity);
        return Unit.INSTANCE;
    }

    public final ImageVector param;
    public final String title;
    public final Callback action;
    public final Modifier modifier;
    public final boolean visible;
    public final int flag;
    public final int gravity;
}
