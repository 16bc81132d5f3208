// Stands in for an R8-merged holder of library functions under a renamed name; toUnsignedString is Kotlin's
// ULong.toString(radix), pointed at the real one.
package app.login.ui

object IconActionButton {
    @JvmStatic
    fun toUnsignedString(radix: Int, value: Long): String = value.toULong().toString(radix)
}
