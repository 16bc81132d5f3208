/*
 * Continuation with an empty context. Resuming it stores the result in result and sets completion
 * to null, without forwarding the result to any other continuation.
 */
package app.util;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import functions.ComposableThreeArgAction;

public final class ResumeContinuation extends PassportApi implements Continuation {
    public Continuation completion;
    public Object result;
    public ComposableThreeArgAction scope;
    public Unit unitResult;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.completion = null;
        this.result = obj;
    }
}
