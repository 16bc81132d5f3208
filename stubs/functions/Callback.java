// Stands in for kotlin.jvm.functions.Function0 under the name the Java files implement and call.
package functions;

public interface Callback extends kotlin.jvm.functions.Function0<Object> {
}
