// kotlin.jvm.internal.FunctionAdapter (a SAM adapter that exposes the function it wraps) under the
// shrunk build's name; a() is getFunctionDelegate().
package kotlin.jvm.internal

interface g_2 {
    fun a(): Function<*>
}
