/*
 * Returns the current profile's serialized form and caches it under "tun_stack", falling back to
 * the cached value or "system" when no profile is active.
 */
package app.proxy

class TunStackLoader (private val controller: ProxyController) : suspend () -> String {
    override suspend fun invoke(): String = load()

    fun load(): String {
        val current = controller.profiles.current()
        val prefs = controller.modePrefs
        return if (current != null) {
            val serialized = current.serialize()
            prefs.edit().putString("tun_stack", serialized).apply()
            serialized
        } else {
            prefs.getString("tun_stack", null) ?: "system"
        }
    }
}
