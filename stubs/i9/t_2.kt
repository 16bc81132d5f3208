// Stands in for kotlin.text's StringsKt in the holder the app's code calls: P(a, b, ignoreCase) = a.startsWith(b, ignoreCase).
package i9

object t_2 {
    @JvmStatic
    fun P(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
