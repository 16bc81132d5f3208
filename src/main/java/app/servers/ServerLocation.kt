package app.servers

import java.util.Locale

/** Where a server stands, as its flag shows it: [countryCode] is an ISO 3166 code, "XX" when the name tells none. */
data class ServerLocation(val name: String, val countryCode: String) {
    companion object {
        const val UNKNOWN = "XX"

        private val countries: List<String> = Locale.getISOCountries().toList()

        /**
         * Country names (English and Chinese) to codes, longest first so "United States" wins over a
         * shorter match; a name of several words also stands by its leading words ("Hong Kong" for
         * "Hong Kong SAR China").
         */
        private val countryNames: List<Pair<String, String>> by lazy {
            countries.flatMap { code ->
                val locale = Locale("", code)
                listOf(locale.getDisplayCountry(Locale.ENGLISH), locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE))
                    .filter { it.isNotBlank() && it != code }
                    .flatMap { name ->
                        val words = name.split(' ')
                        listOf(name) + (2 until words.size).map { n -> words.take(n).joinToString(" ") }
                    }
                    .map { it.lowercase() to code }
            }.sortedByDescending { it.first.length }
        }

        /** The location a node's [name] tells: its flag emoji, a two-letter code in it, or a country's name; else [UNKNOWN]. */
        fun of(name: String): ServerLocation = ServerLocation(name, countryCodeOf(name))

        private fun countryCodeOf(name: String): String {
            val points = name.codePoints().toArray()
            for (i in 0 until points.size - 1) {
                if (points[i] in FLAG_A..FLAG_Z && points[i + 1] in FLAG_A..FLAG_Z) {
                    val code = "${'A' + (points[i] - FLAG_A)}${'A' + (points[i + 1] - FLAG_A)}"
                    if (code in countries) return code
                }
            }
            Regex("(?<![A-Za-z])([A-Z]{2})(?![A-Za-z])").findAll(name).map { it.groupValues[1] }
                .firstOrNull { it in countries }?.let { return it }
            val lower = name.lowercase()
            return countryNames.firstOrNull { lower.contains(it.first) }?.second ?: UNKNOWN
        }

        private const val FLAG_A = 0x1F1E6
        private const val FLAG_Z = 0x1F1FF
    }
}
