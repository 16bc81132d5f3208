// Stands in for kotlin.ResultKt in the holder the app's code calls, as compiled coroutine code calls it:
// A(result) = throwOnFailure, m(e) = createFailure, x(v) = success; and for Coil 3's composable
// setSingletonImageLoaderFactory, merged into the same holder: z(factory, composer, changed).
package J3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

public final class g_2 {
    private g_2() {
    }

    public static void A(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Result.success(value): a successful Result is the value itself. */
    public static Object x(Object value) {
        return value;
    }

    public static Object m(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** setSingletonImageLoaderFactory(factory): the app's image loader is built by [factory] on first use. */
    public static void z(Function1<Object, Object> factory, Composer composer, int changed) {
        coil3.SingletonImageLoader.setSafe(context -> (coil3.ImageLoader) factory.invoke(context));
    }
}
