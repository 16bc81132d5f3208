package app.proxy.serializer

/** One log line of the core. */
data class LogMessage(val level: Level, val message: String, val time: Long = System.currentTimeMillis()) {
    enum class Level { Debug, Info, Warning, Error, Silent }
}
