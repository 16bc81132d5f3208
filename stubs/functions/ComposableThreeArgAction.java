// Stands in for kotlin.jvm.functions.Function3 under the name the files implement.
package functions;

public interface ComposableThreeArgAction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
