package app.ui.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Small helpers shared by the app's screens and services. */
object AppComposeUtils {
    /** The lower-case host of [url]; null when it is null or not an http(s) URL. */
    @JvmStatic
    fun normalizeHost(url: String?): String? = url?.trim()?.toHttpUrlOrNull()?.host?.lowercase()

    /** The id a profile record carries for the account [key]: the first 16 hex digits of its SHA-256. */
    fun hashToSlteId(key: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(key.trim().lowercase().toByteArray())
            .take(8).joinToString("") { "%02x".format(it) }
}
