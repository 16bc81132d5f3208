package app.proxy

/** Line patterns of the profile editing. */
object ConfigManager {
    /** The block key `fake-ip-filter:` (a trimmed line). */
    val FAKE_IP_FILTER_KEY = Regex("fake-ip-filter\\s*:\\s*(#.*)?")

    /** A `fake-ip-filter` in another form (such as a flow list), which must not get a second key. */
    val FAKE_IP_FILTER_SKIP = Regex("^fake-ip-filter\\s*:")
}
