// Stands in for kotlin.jvm.internal.Ref.ObjectRef under its renamed name: a box whose element (callback)
// a lambda captures and reads when it runs.
package holders;

public final class ActionHolder {
    public Object callback;
}
