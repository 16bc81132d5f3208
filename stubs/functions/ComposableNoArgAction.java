// Stands in for kotlin.jvm.functions.Function1 under the name the files implement; accept(x)
// is the call of invoke(x).
package functions;

public interface ComposableNoArgAction extends kotlin.jvm.functions.Function1<Object, Object> {
    default Object accept(Object value) {
        return invoke(value);
    }
}
