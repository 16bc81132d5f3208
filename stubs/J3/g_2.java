// Stands in for kotlin.ResultKt under a renamed holder, as compiled coroutine code calls it:
// A(result) = throwOnFailure, m(e) = createFailure.
package J3;

public final class g_2 {
    private g_2() {
    }

    public static void A(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object m(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
