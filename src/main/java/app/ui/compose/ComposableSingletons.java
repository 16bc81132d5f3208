/*
 * Holds one static ComposableLambdaImpl wrapping EmptyComposable.INSTANCE, created once when the
 * class initializes.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl lambda;
    static {
        // Shared no-op composable lambda
        lambda = new ComposableLambdaImpl(-508850165, false, EmptyComposable.INSTANCE);
    }
}
