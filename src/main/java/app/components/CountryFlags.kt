package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp

/** A server's country flag, drawn as the flag emoji. */
object CountryFlags {
    /**
     * The flag of [countryCode] (two letters, e.g. "JP"), [size] dp high (24 when defaulted); a code
     * that is not two letters shows the globe. [rounded] rounds a drawn flag's corners; an emoji has none.
     */
    @JvmStatic
    fun Flag(countryCode: String, modifier: Modifier?, size: Float, rounded: Boolean, composer: Composer, changed: Int, default: Int) {
        val code = countryCode.uppercase()
        val emoji = if (code.length == 2 && code.all { it in 'A'..'Z' }) {
            code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
        } else {
            "\ud83c\udf10"
        }
        val base = if (default and 2 != 0 || modifier == null) Modifier else modifier
        Text(emoji, base.semantics { contentDescription = countryCode }, fontSize = (if (default and 4 != 0 || size <= 0f) 24f else size).sp)
    }

    /** [emoji] in place of a flag, described by [contentDescription]. */
    @JvmStatic
    fun EmojiFlag(changed: Int, composer: Composer, modifier: Modifier?, emoji: String, contentDescription: String) {
        Text(emoji, (modifier ?: Modifier).semantics { this.contentDescription = contentDescription }, fontSize = 24.sp)
    }
}
