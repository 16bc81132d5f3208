// Compose foundation-layout's precondition helper as the app's code names it (D.a_2.a(message) throws IllegalArgumentException).
package D

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
