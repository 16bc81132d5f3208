// Stand-in for androidx.compose.runtime.SnapshotMutableStateImpl (ParcelableSnapshotMutableState, W.X_2):
// the state object behind mutableStateOf. Written in Java so that both value and getValue()/setValue()
// can be used from Kotlin, as the files do. No snapshots: a write that changes the value marks every
// live composition out of date (Recomposer).
package androidx.compose.runtime;

public class SnapshotMutableStateImpl<T> implements MutableState<T> {
    private volatile T current;
    private final SnapshotMutationPolicy<T> policy;

    public SnapshotMutableStateImpl(T value, SnapshotMutationPolicy<T> policy) {
        this.current = value;
        this.policy = policy;
    }

    public SnapshotMutableStateImpl(T value) {
        this(value, StateKt.structuralEqualityPolicy());
    }

    public SnapshotMutationPolicy<T> getPolicy() {
        return policy;
    }

    @Override
    public T getValue() {
        return current;
    }

    @Override
    public void setValue(T value) {
        if (policy.equivalent(current, value)) return;
        current = value;
        Recomposer.INSTANCE.invalidateAll();
    }

    /** Sets the value without recomposing (rememberUpdatedState, during composition). */
    public void setWithoutRecomposing(T value) {
        current = value;
    }

    @Override
    public String toString() {
        return "MutableState(value=" + current + ")";
    }
}
