/*
 * Suspend lambda that, when run, checks the captured SubmitTip. If it exists and has a message
 * resource, it shows that message through ToastHelper and then invokes the callback; otherwise it
 * does nothing.
 */
package app.nav.compose;

import app.ui.compose.ToastHelper;
import app.ui.compose.SubmitTip;
import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import widgets.IconButton;

public final class ExtractPageCoroutine extends SuspendLambda implements ComposableBlock {
    /**
     * This field is a SubmitTip, not the coroutine result; invokeSuspend's parameter shadows the
     * name, so the body reads it as this.result.
     */
    public final SubmitTip result;
    public final ToastHelper source;
    public final Callback action;

    public ExtractPageCoroutine(SubmitTip detailsItem, ToastHelper toastHelper, Callback callback, Continuation continuation) {
        super(2, continuation);
        this.result = detailsItem;
        this.source = toastHelper;
        this.action = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExtractPageCoroutine(this.result, source, action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExtractPageCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        SubmitTip item = this.result;
        // A null item and a null getMessageRes() both skip the toast and the callback.
        Integer idValue = item != null ? item.getMessageRes() : null;
        if (idValue != null) {
            int messageRes = idValue;
            ToastHelper.showToast(source, messageRes);
            // The callback runs only after the toast has been requested, and only when a message
            // was shown.
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
