package app.ui.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Small helpers shared by the app's screens and services. */
object AppComposeUtils {
    /** The lower-case host of [url]; null when it is null or not an http(s) URL. */
    @JvmStatic
    fun normalizeHost(url: String?): String? = url?.trim()?.toHttpUrlOrNull()?.host?.lowercase()
}
