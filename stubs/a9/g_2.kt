// Stands in for kotlin.jvm.functions.Function4 as the app's code names it, whose invoke its callers call c.
package a9

interface g_2 : (Any?, Any?, Any?, Any?) -> Any? {
    fun c(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = c(p1, p2, p3, p4)
}
