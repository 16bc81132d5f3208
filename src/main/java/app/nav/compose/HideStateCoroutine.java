/*
 * Suspend lambda that, when run, sets the captured FlowStateHolder's visibility to false. create
 * binds a copy to a new continuation, and invoke runs that copy at once with Unit as the resumed
 * value.
 */
package app.nav.compose;

import app.proxy.ui.FlowStateHolder;
import functions.ComposableBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import widget.IconButton;

public final class HideStateCoroutine extends SuspendLambda implements ComposableBlock {
    public final FlowStateHolder viewModel;

    public HideStateCoroutine(FlowStateHolder flowStateHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = flowStateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HideStateCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HideStateCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        // Nothing here suspends, so one call runs to completion and returns Unit.
        viewModel.setVisible(false);
        return Unit.INSTANCE;
    }
}
