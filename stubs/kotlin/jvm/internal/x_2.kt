// Stands in for kotlin.jvm.internal.Ref.ObjectRef under its renamed name: a mutable cell whose element is a.
package kotlin.jvm.internal

class x_2<T> {
    @JvmField
    var a: T? = null
}
