// Stands in for kotlin.jvm.functions.Function1 as the app's code names it, whose invoke its callers call a.
package a9

interface c_2 : (Any?) -> Any? {
    fun a(value: Any?): Any?

    override fun invoke(p1: Any?): Any? = a(p1)
}
