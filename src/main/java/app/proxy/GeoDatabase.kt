package app.proxy

import android.content.Context
import com.maxmind.db.Reader
import java.io.File

/**
 * The country database: files/country.mmdb, a MaxMind DB whose records are country codes. [reader] is opened
 * once, on first use; without the file there is no reader and addresses stay without a country.
 */
class GeoDatabase(private val context: Context) {
    @Volatile
    var reader: Reader? = null

    fun open(): Reader? {
        val file = File(context.filesDir, "country.mmdb")
        return if (file.exists()) Reader(file) else null
    }
}
