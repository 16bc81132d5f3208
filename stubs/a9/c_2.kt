// Stands in for kotlin.jvm.functions.Function1 under its renamed name, whose invoke its callers call a.
package a9

interface c_2 : (Any?) -> Any? {
    fun a(value: Any?): Any?

    override fun invoke(p1: Any?): Any? = a(p1)
}
