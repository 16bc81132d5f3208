/*
 * Lazy value that runs its initializer on first access and publishes the result with a
 * compare-and-set on the volatile field b. Several threads may each run the initializer, but only
 * the first successful compare-and-set is kept. Every caller then returns that one stored value,
 * and the initializer is dropped.
 */
package app.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Callback;

public final class SafeLazy implements LazyValue, Serializable {
    // The updater finds the value field by its name "b"
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
    public volatile Object b;
    public volatile Callback initializer;

    @Override
    public final Object getValue() {
        Object obj = this.b;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (obj != uninitialized) {
            return obj;
        }
        Callback callback = this.initializer;
        // A null initializer is cleared only after the winning thread stores its value, so falling
        // through to read b returns that value.
        if (callback != null) {
            Object invoke = callback.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = valueUpdater;
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitialized);
        }
        return this.b;
    }

    @Override
    public final String toString() {
        // Checks b directly so that printing never triggers initialization.
        return this.b != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
