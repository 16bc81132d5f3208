package app.proxy

/**
 * The YAML line helpers of the profile editing (RuleInjector), where lines are those of a block-style
 * YAML file.
 */
object YamlLines {
    private fun isContent(line: String) = line.isNotBlank() && !line.trimStart().startsWith("#")

    /** The index of the first content line after [i], or null. */
    private fun nextContent(lines: List<String>, i: Int): Int? = (i + 1 until lines.size).firstOrNull { isContent(lines[it]) }

    /** The value of a list item line ("- 'x'" gives x), or null when the line is no list item. */
    internal fun itemValue(line: String): String? {
        val text = line.trim()
        if (!text.startsWith("- ") && text != "-") return null
        val value = text.removePrefix("-").trim().substringBefore(" #")
        return if (value.length >= 2 && (value[0] == '\'' || value[0] == '"') && value.last() == value[0]) value.substring(1, value.length - 1) else value
    }

    /** True when one of lines [from] until [to] is the list item [entry], quoted or not. */
    @JvmStatic
    fun hasListItem(lines: List<String>, from: Int, to: Int, entry: String): Boolean =
        (from until minOf(to, lines.size)).any { itemValue(lines[it]) == entry }

    /** The indices of the lines that open the block key [key] ("key:" with nothing after it but a comment). */
    @JvmStatic
    fun blockKeyLines(key: String, lines: List<String>): List<Int> {
        val pattern = Regex("^\\s*${Regex.escape(key)}\\s*:\\s*(#.*)?$")
        return lines.indices.filter { pattern.matches(lines[it]) }
    }

    /** The leading whitespace of [line]. */
    @JvmStatic
    fun indentOf(line: String): String = line.takeWhile { it == ' ' || it == '\t' }

    /** The indent of the list items under the key on line [i], or null when its block holds no list. */
    @JvmStatic
    fun listIndent(lines: List<String>, i: Int): String? {
        val next = nextContent(lines, i) ?: return null
        val indent = indentOf(lines[next])
        if (indent.length < indentOf(lines[i]).length || itemValue(lines[next]) == null) return null
        return indent
    }

    /** The index after the last line of the list that opens after line [i] with items at [indent]. */
    @JvmStatic
    fun listEnd(i: Int, indent: String, lines: List<String>): Int {
        var end = i + 1
        var j = i + 1
        while (j < lines.size) {
            val line = lines[j]
            if (isContent(line)) {
                val deeper = indentOf(line).length > indent.length
                if (!(line.startsWith(indent) && (itemValue(line) != null && indentOf(line) == indent || deeper))) break
                end = j + 1
            }
            j++
        }
        return end
    }

    /** The indent of the keys inside the mapping on line [i], or null when it has none. */
    @JvmStatic
    fun mappingIndent(i: Int, lines: List<String>): String? {
        val next = nextContent(lines, i) ?: return null
        val indent = indentOf(lines[next])
        return indent.takeIf { it.length > indentOf(lines[i]).length }
    }
}
