package com.bumptech.glide

/**
 * App helpers (no Glide API): the YAML line helpers of the profile editing (RuleInjector), where
 * lines are those of a block-style YAML file, and a few composables and keys of the app.
 */
object d_2 {
    /** HTML text (HtmlText.kt): its tags as styles, its links opened when tapped. */
    @JvmStatic
    fun c(html: String, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.compose.HtmlText(html, modifier ?: androidx.compose.ui.Modifier)

    /**
     * The jump to the orders once a purchase completes: NavigateToOrdersCoroutine resets the purchase screen,
     * pushes Orders and hands the order's trade number to [onPurchase] for the orders page.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun h(viewModels: app.main.MainScreenState, pageStack: snapshots.Sheet, onPurchase: (Any?) -> Unit) {
        val completed = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
        androidx.compose.runtime.LaunchedEffect(viewModels) {
            viewModels.paymentViewModel.completedTrades.collect { completed.value = it }
        }
        androidx.compose.runtime.LaunchedEffect(completed.value) {
            app.nav.compose.NavigateToOrdersCoroutine(viewModels, pageStack, functions.ComposableNoArgAction { onPurchase(it) }, completed, null)
                .invokeSuspend(Unit)
        }
    }

    /** The home page's connect control and update row (HomeControls.kt). */
    @androidx.compose.runtime.Composable
    fun a(connected: Boolean, connecting: Boolean, onClick: () -> Unit) = home.ConnectButton(connected, connecting, onClick)

    @androidx.compose.runtime.Composable
    fun b(loading: Boolean, disabled: Boolean, onClick: () -> Unit, modifier: androidx.compose.ui.Modifier?, padding: androidx.compose.ui.unit.Dp) =
        home.UpdateSubscriptionRow(loading, disabled, onClick, modifier, padding)

    /** The composable whose restart is CallbackDispatcher kind 7 (one text); it draws nothing. */
    @JvmStatic
    fun f(text: String, composer: androidx.compose.runtime.Composer, changed: Int) {}

    /** DataStore's stringSetPreferencesKey: the key of a set of strings named [name]. */
    @JvmStatic
    fun Y(name: String): M1.d_2<Set<String>> = M1.d_2(name)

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
    fun c0(key: String, lines: List<String>): List<Int> {
        val pattern = Regex("^\\s*${Regex.escape(key)}\\s*:\\s*(#.*)?$")
        return lines.indices.filter { pattern.matches(lines[it]) }
    }

    /** The leading whitespace of [line]. */
    @JvmStatic
    fun N(line: String): String = line.takeWhile { it == ' ' || it == '\t' }

    /** The indent of the list items under the key on line [i], or null when its block holds no list. */
    @JvmStatic
    fun p(lines: List<String>, i: Int): String? {
        val next = nextContent(lines, i) ?: return null
        val indent = N(lines[next])
        if (indent.length < N(lines[i]).length || itemValue(lines[next]) == null) return null
        return indent
    }

    /** The index after the last line of the list that opens after line [i] with items at [indent]. */
    @JvmStatic
    fun O(i: Int, indent: String, lines: List<String>): Int {
        var end = i + 1
        var j = i + 1
        while (j < lines.size) {
            val line = lines[j]
            if (isContent(line)) {
                val deeper = N(line).length > indent.length
                if (!(line.startsWith(indent) && (itemValue(line) != null && N(line) == indent || deeper))) break
                end = j + 1
            }
            j++
        }
        return end
    }

    /** The indent of the keys inside the mapping on line [i], or null when it has none. */
    @JvmStatic
    fun q(i: Int, lines: List<String>): String? {
        val next = nextContent(lines, i) ?: return null
        val indent = N(lines[next])
        return indent.takeIf { it.length > N(lines[i]).length }
    }
}
