// The second holder named IconButton (package widgets): its throwOnFailure is widget.IconButton's
// (kotlin.ResultKt.throwOnFailure).
package widgets;

public final class IconButton {
    private IconButton() {
    }

    public static void throwOnFailure(Object result) {
        widget.IconButton.throwOnFailure(result);
    }
}
