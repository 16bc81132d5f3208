/*
 * One ComposableBlock class serves three screens, and each constructor fixes kind. Kind 1 draws
 * Pages.ordersPage, kind 2 draws FormSectionKt.FormSection, and kind 0 draws SharedUi.MessageHost.
 * The fields first to fourth hold different types per kind and invoke casts them back, so each
 * must be read only as the type its kind's constructor stored.
 */
package app.nav.compose;

import androidx.compose.runtime.Composer;
import app.billing.PaymentViewModel;
import app.billing.PurchaseStatus;
import app.orders.OrdersViewModel;
import app.settings2.FormState;
import shared.SharedUi;
import app.ui.compose.SubmitTip;
import functions.Callback;
import functions.ComposableBlock;
import functions.ComposableNoArgAction;
import kotlin.Unit;
import runtime.ComposerHelper;
import app.settings2.FormSectionKt;

public final class ScreenActionCallback implements ComposableBlock {
    /**
     * Kind 1 is the orders page and kind 2 is the form section; 0 and any other value fall through
     * to the message host.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Callback onDone;
    public final Object fourth;
    public final Callback onCancel;

    /**
     * Kind 2 stores the FormState in first and the three actions, in argument order, in second,
     * third and fourth.
     */
    public ScreenActionCallback(FormState formState, ComposableNoArgAction firstAction, ComposableNoArgAction secondAction, ComposableNoArgAction thirdAction, Callback onDone, Callback onCancel, int flags) {
        this.kind = 2;
        this.first = formState;
        this.second = firstAction;
        this.third = secondAction;
        this.fourth = thirdAction;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    /**
     * Kind 1 stores OrdersViewModel, PaymentViewModel, PurchaseStatus and the label in first,
     * second, third and fourth.
     */
    public ScreenActionCallback(OrdersViewModel screenController, PaymentViewModel paymentViewModel, PurchaseStatus purchaseState, Callback onDone, String label, Callback onCancel, int flags) {
        this.kind = 1;
        this.first = screenController;
        this.second = paymentViewModel;
        this.third = purchaseState;
        this.onDone = onDone;
        this.fourth = label;
        this.onCancel = onCancel;
    }

    /**
     * Kind 0 stores the two Integers in first and second, extraAction in third and the SubmitTip
     * in fourth; third and fourth are filled in a different order from the arguments.
     */
    public ScreenActionCallback(Integer firstValue, Callback onDone, Integer secondValue, Callback onCancel, SubmitTip detailsItem, Callback extraAction, int flags) {
        this.kind = 0;
        this.first = firstValue;
        this.onDone = onDone;
        this.second = secondValue;
        this.onCancel = onCancel;
        this.fourth = detailsItem;
        this.third = extraAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 1: {
                Composer composer = (Composer) composerObj;
                int changed = ComposerHelper.updateChangedFlags(196609);
                // fourth holds the constructor's label argument, which ordersPage receives as its
                // packageName parameter.
                String packageName = (String) fourth;
                Pages.ordersPage((OrdersViewModel) first, (PaymentViewModel) second, (PurchaseStatus) third, onDone, packageName, onCancel, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                int changed = ComposerHelper.updateChangedFlags(1);
                FormState formState = (FormState) first;
                FormSectionKt.FormSection(formState, (ComposableNoArgAction) second, (ComposableNoArgAction) third, (ComposableNoArgAction) fourth, onDone, onCancel, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ComposerHelper.updateChangedFlags(1);
                SubmitTip detailsItem = (SubmitTip) fourth;
                Callback callback = (Callback) third;
                // Each Integer is passed right before its callback: first with onDone, second with
                // onCancel, then the SubmitTip and the extra callback.
                SharedUi.MessageHost((Integer) first, onDone, (Integer) second, onCancel, detailsItem, callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
