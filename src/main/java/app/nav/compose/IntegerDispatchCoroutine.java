/*
 * Suspend lambda that treats value as a message resource. When it is non-null, the lambda shows it
 * through ToastHelper.showToast and then invokes the callback; a null value makes the run a no-op.
 */
package app.nav.compose;

import app.ui.compose.ToastHelper;
import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import widget.IconButton;

public final class IntegerDispatchCoroutine extends SuspendLambda implements ComposableBlock {
    public final Integer value;
    public final ToastHelper source;
    public final Callback action;

    public IntegerDispatchCoroutine(Integer value, ToastHelper toastHelper, Callback callback, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.source = toastHelper;
        this.action = callback;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new IntegerDispatchCoroutine(value, source, action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke makes a new copy through create, so captured values are shared while every
        // run gets its own continuation.
        return ((IntegerDispatchCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        if (value != null) {
            // Unboxing happens only after the null check; unboxing null would throw
            // NullPointerException.
            int messageRes = value;
            ToastHelper.showToast(source, messageRes);
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
