/*
 * Searches a character sequence for the earliest match of any of several delimiters and returns
 * the match's index and length, or null when there is none. A single delimiter uses one indexOf
 * call. With more, each position is tried in turn, and at any one position the delimiter listed
 * first wins.
 */
package app.invite

// Finds the first delimiter at or after startIndex and returns its index and length.
internal class StringDelimiterFinder(
    private val delimiters: List<String>
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        if (delimiters.size == 1) {
            val delimiter2 = delimiters.single()
            val index = sequence.indexOf(delimiter2, startIndex)
            return if (index < 0) null else index to delimiter2.length
        }

        // A negative start is clamped to 0. The range includes length, so an empty delimiter
        // matches at the end. With [ab, a] on xab, the result is (1, 2), because ab is listed
        // first. An empty delimiter list returns null.
        val coercedStartIndex = startIndex.coerceAtLeast(0)
        val charSequenceIndices = coercedStartIndex..sequence.length

        return charSequenceIndices.firstNotNullOfOrNull { currentIndex ->
            delimiters.firstNotNullOfOrNull { delimiter ->
                if (delimiter.regionMatches(0, sequence, currentIndex, delimiter.length)) currentIndex to delimiter.length else null
            }
        }
    }
}
