// Stands in for kotlin.text.StringsKt in a merged holder as the app's code names it: the callers' startsWith and repeat,
// pointed at the real functions.
package strings;

import kotlin.text.StringsKt;

public final class ModelMapper {
    private ModelMapper() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String repeat(int count, String text) {
        return StringsKt.repeat(text, count);
    }
}
