// Stands in for kotlin.DeepRecursiveScope as the app's code names it: the base of the deep-recursion scope
// (kotlin's own is sealed, so a Java class cannot extend it).
package app.util;

public abstract class PassportApi {
}
