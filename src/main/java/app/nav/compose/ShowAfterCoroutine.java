/*
 * Suspend lambda that, when run, shows the message resource position through ToastHelper.showToast
 * and then invokes the callback. Because position is a primitive int, both steps always happen.
 */
package app.nav.compose;

import app.ui.compose.ToastHelper;
import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import widget.IconButton;

public final class ShowAfterCoroutine extends SuspendLambda implements ComposableBlock {
    public final ToastHelper source;
    /**
     * This is used as a message resource id, not as a list index.
     */
    public final int position;
    public final Callback action;

    public ShowAfterCoroutine(ToastHelper toastHelper, int position, Callback callback, Continuation continuation) {
        super(2, continuation);
        this.source = toastHelper;
        this.position = position;
        this.action = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowAfterCoroutine(source, position, action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowAfterCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        // The toast is requested before the callback runs.
        ToastHelper.showToast(source, position);
        action.invoke();
        return Unit.INSTANCE;
    }
}
