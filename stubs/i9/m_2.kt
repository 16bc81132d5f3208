// Stands in for kotlin.text's StringsKt in the holder the app's code calls: c0(s) = s.isBlank(), T(s, c) = s.contains(c), x0(n, s) = s.take(n).
package i9

object m_2 {
    @JvmStatic
    fun c0(text: CharSequence): Boolean = text.isBlank()
    fun T(text: CharSequence, char: Char): Boolean = text.contains(char)
    fun x0(n: Int, text: String): String = text.take(n)
}
