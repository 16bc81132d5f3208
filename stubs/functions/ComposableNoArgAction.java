// Stands in for kotlin.jvm.functions.Function1 under the renamed name the files implement; accept(x)
// is the renamed call of invoke(x).
package functions;

public interface ComposableNoArgAction extends kotlin.jvm.functions.Function1<Object, Object> {
    default Object accept(Object value) {
        return invoke(value);
    }
}
