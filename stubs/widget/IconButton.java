// Stands in for kotlin.ResultKt in the holder the app's code calls: throwOnFailure(result) rethrows the failure a
// resumed coroutine was given.
package widget;

public final class IconButton {
    private IconButton() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
