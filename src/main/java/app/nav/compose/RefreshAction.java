/*
 * ComposableBlock whose invoke draws SharedUi.UpdateTipDialog for the stored SubmitTip and
 * UpdateViewModel, using the Composer passed in.
 */
package app.nav.compose;

import androidx.compose.runtime.Composer;
import shared.SharedUi;
import app.ui.compose.SubmitTip;
import app.ui.details.UpdateViewModel;
import functions.ComposableBlock;
import kotlin.Unit;
import runtime.ComposerHelper;

/**
 * Renders the update prompt for the captured item and update view model.
 */
public final class RefreshAction implements ComposableBlock {
    public final int variant;
    public final SubmitTip item;
    public final UpdateViewModel updateViewModel;

    public RefreshAction(SubmitTip detailsItem, UpdateViewModel updateViewModel, int flags, int variant) {
        this.variant = variant;
        this.item = detailsItem;
        this.updateViewModel = updateViewModel;
    }

    /**
     * composerObj must be a Composer. changedObj is not read; the changed flags come from
     * ComposerHelper.updateChangedFlags(1).
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        switch (variant) {
            case 0: {
                int changed = ComposerHelper.updateChangedFlags(1);
                SharedUi.UpdateTipDialog(item, updateViewModel, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerHelper.updateChangedFlags(1);
                SharedUi.UpdateTipDialog(item, updateViewModel, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
