// Stands in for kotlin.Lazy under a renamed name: the value, computed on first read.
package app.util;

public interface LazyValue {
    Object getValue();
}
