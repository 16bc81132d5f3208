package logging

import android.util.Log

/**
 * The app's logger: writes to logcat and keeps the last [CAPACITY] lines in [logBuffer] for the log
 * export. The other spellings (app.log.Logger, app.common.Logger) point here.
 */
object Logger {
    private const val CAPACITY = 500

    @JvmField
    val logBuffer = java.util.ArrayDeque<String>()

    private val secret = Regex("(?i)((?:token|auth_data|authorization|password|key)[\"']?\\s*[=:]\\s*[\"']?)[^\\s&\"',}]+")
    private val email = Regex("([A-Za-z0-9._%+-])[A-Za-z0-9._%+-]*@")

    /** Masks tokens, passwords and the local part of e-mail addresses in [text]. */
    @JvmStatic
    fun sanitize(text: String): String = email.replace(secret.replace(text, "$1***"), "$1***@")

    @JvmStatic
    fun describe(text: String): String = sanitize(text)

    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        Log.println(level, tag, message)
        val label = "VDIWEA".getOrElse(level - 2) { 'I' }
        synchronized(logBuffer) {
            if (logBuffer.size >= CAPACITY) logBuffer.removeFirst()
            logBuffer.addLast("${System.currentTimeMillis()} $label/$tag: $message")
        }
    }

    @JvmStatic
    fun log(tag: String, message: String) = log(Log.INFO, tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = log(Log.INFO, tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = log(Log.INFO, tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = log(Log.WARN, tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = log(Log.ERROR, tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = log(Log.ERROR, tag, message)
}
