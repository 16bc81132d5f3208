package app.proxy

/** Node-name matching across spellings. */
object NodeNames {
    private val flags = Regex("[\\x{1F1E6}-\\x{1F1FF}]")

    /** [name] without flag emoji, spaces and punctuation, lowercased: "🇭🇰 Hong-Kong 01" and "hong kong01" match. */
    fun normalize(name: String): String =
        flags.replace(name, "").filter { it.isLetterOrDigit() }.lowercase()
}
