package config

import com.github.kr328.clash.core.Clash

/** True when [text] is a Clash profile the core can load. */
fun isValidConfig(text: String): Boolean = runCatching { Clash.validate(text) }.isSuccess
