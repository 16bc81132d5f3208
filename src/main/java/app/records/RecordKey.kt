package app.records

import androidx.datastore.preferences.core.Preferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names the entries of the day records kept in preferences: each record is a set of day keys, and
 * [countKey] holds how many records have an entry for today.
 */
class RecordKey {
    /** The key of the day that [millis] falls on, in the device's time zone. */
    fun dateKey(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        val countKey = Preferences.Key<Long>("record_count")
    }
}
