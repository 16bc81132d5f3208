/*
 * Draws a message with a dismiss callback, as AppScreensKt.ErrorSnackbar when kind is 0. Every
 * other kind draws CommonUiUtils.GiftCardScreen instead.
 */
package app.ui.compose;

import app.common.CommonUiUtils;
import app.ui.screens.AppScreensKt;
import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;

public final class SwitchedComposableLambda implements ComposableBlock {
    public final int kind;
    public final String message;
    public final Callback onDismiss;

    /**
     * The changed argument is dropped; both branches rebuild flags from the constant 1.
     */
    public SwitchedComposableLambda(String message, Callback onDismiss, int changed, int kind) {
        this.kind = kind;
        this.message = message;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // changedArg is never read or cast here, so any value, including null, is accepted.
        switch (kind) {
            case 0:
                int changed = ComposerHelper.updateChangedFlags(1);
                AppScreensKt.ErrorSnackbar(message, onDismiss, (Composer) composerArg, changed);
                return Unit.INSTANCE;
            default:
                int changed1 = ComposerHelper.updateChangedFlags(1);
                CommonUiUtils.GiftCardScreen(message, onDismiss, (Composer) composerArg, changed1);
                return Unit.INSTANCE;
        }
    }
}
