// Stands in for kotlin.Result's helpers in the holder the app's code calls, as compiled code calls them on a raw
// result (a value, or the failure that J3.g_2.m made): a(r) = exceptionOrNull.
package L8;

public final class o_2 {
    private o_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
