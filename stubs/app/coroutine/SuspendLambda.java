// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda as the app's code names it: the base class of
// the compiled suspend lambdas written in Java.
package app.coroutine;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
