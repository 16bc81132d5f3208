/*
 * Continuation object for the suspend call Pages.refreshDashboard that stores its owner, its
 * latest result and a state label. When resumed, it records the result, sets the top bit of label
 * and calls refreshDashboard again with itself.
 */
package app.nav.compose;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public NavigationCoordinator owner;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits; a label of 1 becomes
        // -2147483647.
        label |= Integer.MIN_VALUE;
        return Pages.refreshDashboard(null, null, null, this);
    }
}
