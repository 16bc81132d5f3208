// Stands in for kotlin.jvm.internal.Ref.ObjectRef under its renamed name: a mutable cell whose element is a.
// Not generic: its callers use it raw.
package kotlin.jvm.internal

class x_2 {
    @JvmField
    var a: Any? = null
}
