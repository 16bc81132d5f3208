// Stands in for kotlin.jvm.internal.Ref.ObjectRef as the app's code names it: a box whose element (callback)
// a lambda captures and reads when it runs.
package holders;

public final class ActionHolder {
    public Object callback;
}
