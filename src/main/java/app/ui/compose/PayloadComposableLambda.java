/*
 * Dispatches by mode to one of thirteen screen or widget calls, casting the untyped payload and
 * extra fields to whatever that branch needs. Modes 0 to 11 each have a case, and every other mode
 * runs the default, which calls f_2.f. The caller's changed argument is only type-checked; each
 * branch builds its own flags from a constant. Because the casts depend entirely on mode, a
 * wrongly typed payload or extra fails only when invoked, with a ClassCastException, not at
 * construction.
 */
package app.ui.compose;

import app.ui.components.AppWidgets;
import app.nav.compose.Pages;
import android.content.Context;
import app.invite.InviteViewModel;
import app.login.ui.AuthScreens;
import app.notice.NoticeViewModel;
import app.settings2.SettingsViewModel;
import app.ui.details.UpdateViewModel;
import app.ui.main.UiUtils;
import app.ui.screens.AppScreensKt;
import app.ui.util.AppComposeUtils;
import com.google.crypto.tink.shaded.protobuf.f_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import drawer.DrawerKt;
import functions.Callback;
import kotlin.jvm.functions.Function0;
import functions.ComposableBlock;
import functions.ComposableNoArgAction;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.cyravex.app.domain.model.Plan;
import com.cyravex.app.domain.info.ListItem;
import java.util.List;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import progress.ProgressKt;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelper;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import snapshots.Sheet;

public final class PayloadComposableLambda implements ComposableBlock {

    /**
     * The changed argument is ignored, and mode alone selects the branch. payload and extra must
     * have the types that branch casts to; for example, mode 2 needs a NoticeViewModel and a
     * Callback.
     */
    public PayloadComposableLambda(int changed, int mode, Object payload, Object extra) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixes mode 8, storing the icon in extra and the text in payload to match the casts in that
     * branch. The changed argument is ignored.
     */
    public PayloadComposableLambda(ImageVector iconResource, String text, int changed) {
        mode = 8;
        extra = iconResource;
        payload = text;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(49);
                // Mode 0 expects payload to be a String and extra a Modifier.
                RenderHtmlKt.renderHtml((String) payload, (Modifier) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                // Mode 1 expects a SubmitTip and a Function0.
                AppWidgets.tipToast((SubmitTip) payload, (Function0<Unit>) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Modes 2 and 3 pass the converted flags first and the Callback last. The other
                // branches pass flags after the composer.
                Pages.noticesPage(ComposerHelper.updateChangedFlags(1), (NoticeViewModel) payload, composer, (Callback) extra);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Pages.invitePage(ComposerHelper.updateChangedFlags(1), (InviteViewModel) payload, composer, (Callback) extra);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                // Mode 4, like mode 10, keeps the Callback in payload and the view model in extra.
                // Modes 2 and 3 use the reverse order.
                AuthScreens.UpdateScreen((Callback) payload, (UpdateViewModel) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                // Mode 5 needs a ListItem and an Android Context.
                AppScreensKt.InfoCard((ListItem) payload, (Context) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(49);
                // Mode 6 casts payload to a raw List and extra to ComposableNoArgAction; the
                // element type is not checked here.
                ProgressKt.ItemList((List) payload, (ComposableNoArgAction) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                AppScreensKt.PlanSection((Plan) payload, (Callback) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(7);
                // Mode 8 reads extra before payload, matching the order set by the three-argument
                // constructor.
                ProgressKt.IconLabel((ImageVector) extra, (String) payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                UiUtils.ConfirmDialog((Function0<Unit>) payload, (Function0<Unit>) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                AppComposeUtils.ChangePasswordScreen((Callback) payload, (SettingsViewModel) extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                // Mode 11 needs a Sheet and a raw List.
                DrawerKt.drawerDialog((Sheet) payload, (List) extra, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerHelper.updateChangedFlags(1);
                // This branch serves mode 12 and any other value outside 0–11.
                ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) extra;
                f_2.f((SaveableStateHolder) payload, composableLambda, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public final int mode;

    public final Object payload;
    public final Object extra;
}
