/*
 * Holds one static ComposableLambdaImpl that wraps AnimatedLoginContent.INSTANCE for reuse.
 */
package app.nav.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class AnimatedLoginLambda {

    public static final ComposableLambdaImpl defaultLambda =
            new ComposableLambdaImpl(2097758732, false, AnimatedLoginContent.INSTANCE);
}
