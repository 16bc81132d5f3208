// Stands in for the Kotlin runtime's UNINITIALIZED_VALUE marker as the app's code names it: the value of a lazy
// that has not been computed yet.
package app.util;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
