/*
 * Keeps node latencies as one JSON object string in the given preferences, with the save time
 * beside it; save turns each value into an Int and replaces the whole map.
 */
package app.proxy

import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int

/** The last speed-test result per node name, in ms (999 = no result). */
class LatencyStore(private val prefs: SharedPreferences) {
    fun save(result: Map<String, Number>) {
        val json = JsonObject(result.mapValues { JsonPrimitive(it.value.toInt()) })
        prefs.edit().putString(KEY, json.toString()).putLong("$KEY.at", System.currentTimeMillis()).apply()
    }

    fun load(): Map<String, Int> {
        val text = prefs.getString(KEY, null) ?: return emptyMap()
        // Text that does not parse as a JSON object gives an empty map rather than an error.
        return runCatching { Json.parseToJsonElement(text) as JsonObject }.getOrNull()
            ?.mapValues { (it.value as JsonPrimitive).int }.orEmpty()
    }

    private companion object {
        const val KEY = "node_latency"
    }
}
