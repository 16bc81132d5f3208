/*
 * Writes text into an X_2 state after filtering it by kind. Kind 0 stores a String or null as
 * given, and any kind above 2 stores the value uncast. Kind 1 keeps digits and dots, and kind 2
 * keeps e-mail characters and caps the length.
 */
package app.nav.compose

import W.X_2

class InputFilterSetter(
    private val state: X_2,
    private val kind: Int
) : a9.c_2 {
    override fun a(newValue: Any?): Any {
        when (kind) {
            0 -> {
                this.state.value = newValue as String?
                return Unit
            }

            1 -> {
                // Keeps only digits and dots
                val target = state
                // Kinds 1 and 2 cast to non-null String, so a null input throws here. Example:
                // "1a2.3b" becomes "12.3"; isDigit also accepts non-ASCII digits.
                val input = newValue as String
                val sb = StringBuilder()
                val length = input.length
                var i = 0
                while (i < length) {
                    val c = input[i]
                    if (c.isDigit() || c == '.') {
                        sb.append(c)
                    }
                    i++
                }
                target.value = sb.toString()
                return Unit
            }

            2 -> {
                // Keeps only characters allowed in an e-mail address, at most 100 of them
                val target = state
                val input = newValue as String
                val sb = StringBuilder()
                val length = input.length
                var i = 0
                while (i < length) {
                    val c = input[i]
                    if (c.isLetterOrDigit() || "@.-_+".contains(c)) {
                        sb.append(c)
                    }
                    i++
                }
                target.value = sb.toString().take(100)
                return Unit
            }

            else -> {
                this.state.value = newValue
                return Unit
            }
        }
    }
}
