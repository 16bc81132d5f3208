// Stands in for kotlin.collections.CollectionsKt in the holder the app's code calls: lastItem(list) is list.last().
package lists;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T lastItem(java.util.List<? extends T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
