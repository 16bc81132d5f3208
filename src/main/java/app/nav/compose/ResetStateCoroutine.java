/*
 * Suspend lambda that calls startRequest(false) on the captured SubscribeViewModel when run.
 * create binds a copy to a new continuation, and invoke runs that copy immediately with Unit.
 */
package app.nav.compose;

import app.profile.SubscribeViewModel;
import functions.ComposableBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import widget.IconButton;

public final class ResetStateCoroutine extends SuspendLambda implements ComposableBlock {
    public final SubscribeViewModel viewModel;

    public ResetStateCoroutine(SubscribeViewModel subscribeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = subscribeViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetStateCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        // The call is made without suspending, so the body finishes and returns Unit in one step.
        viewModel.startRequest(false);
        return Unit.INSTANCE;
    }
}
