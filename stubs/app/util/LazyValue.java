// Stands in for kotlin.Lazy as the app's code names it: the value, computed on first read.
package app.util;

public interface LazyValue {
    Object getValue();
}
