// Stands in for kotlin.jvm.functions.Function2 under the name the Java files implement.
package functions;

public interface ComposableBlock extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
