package remote

import app.proxy.serializer.LogMessage

/** Receives the core's log lines. */
interface LogCallback {
    fun onLog(log: LogMessage)
}
