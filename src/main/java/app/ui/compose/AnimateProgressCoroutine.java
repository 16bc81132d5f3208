/*
 * Writes a whole-number percent into a Compose MutableState as a 0–1 scale fraction. invoke builds
 * a fresh copy through create, bound to the given continuation, and runs invokeSuspend on it at
 * once. The body never suspends, so the state write happens in one step and Unit is returned.
 */
package app.ui.compose;

import widget.IconButton;
import kotlin.coroutines.Continuation;
import app.coroutine.SuspendLambda;
import functions.ComposableBlock;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public final class AnimateProgressCoroutine extends SuspendLambda implements ComposableBlock {
    public final int percent;
    public final MutableState state;
    public AnimateProgressCoroutine(int percent, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.percent = percent;
        this.state = state;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new AnimateProgressCoroutine(percent, state, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AnimateProgressCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        // This is float division: percent 75 gives 0.75 and 150 gives 1.5. Nothing clamps the
        // result, so its range depends on what callers pass.
        float fraction = percent / 100.0f;
        state.setValue(fraction);
        return Unit.INSTANCE;
    }
}
