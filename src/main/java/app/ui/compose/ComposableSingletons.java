package app.ui.compose;

import composable.ComposableLambda;

public abstract class ComposableSingletons {
    /**
     * Built once in the static initializer, so every user shares the same empty lambda.
     */
    public static final ComposableLambda lambda;
    static {
        // Shared no-op composable lambda
        ComposableLambda composableLambda = new ComposableLambda(-508850165, false, EmptyComposable.INSTANCE);
        lambda = composableLambda;
    }
}
