/*
 * Shows a short Android toast with a captured message, using the helper's context, and then runs
 * onDismiss. invoke creates a fresh copy bound to the given continuation and runs it immediately.
 * The body does not suspend.
 */
package app.ui.compose;

import android.widget.Toast;
import widget.IconButton;
import kotlin.coroutines.Continuation;
import app.coroutine.SuspendLambda;
import functions.Callback;
import functions.ComposableBlock;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ShowToastCoroutine extends SuspendLambda implements ComposableBlock {
    public final ToastHelper host;
    public final String message;
    public final Callback onDismiss;

    public ShowToastCoroutine(String message, ToastHelper host, Callback onDismiss, Continuation continuation) {
        super(2, continuation);
        this.message = message;
        this.host = host;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ShowToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ShowToastCoroutine(message, host, onDismiss, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        String text = message;
        // A null message skips both the toast and onDismiss. So the dismiss callback runs only
        // after a toast has been shown.
        if (text != null) {
            Toast.makeText(host.context, text, Toast.LENGTH_SHORT).show();
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
