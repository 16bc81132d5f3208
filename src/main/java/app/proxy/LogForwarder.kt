/*
 * Forwards kernel log messages to Logger under the tag Mihomo, turning level ordinals 0, 2 and 3
 * into 3, 5 and 6, and any other into 4.
 */
package app.proxy

import app.log.Logger
import app.proxy.serializer.LogMessage
import remote.LogCallback

internal class LogForwarder : LogCallback {
  override fun onLog(log: LogMessage) {
    val level = when (log.level.ordinal) {
      0 -> 3
      2 -> 5
      3 -> 6
      else -> 4
    }
    Logger.log(level, "Mihomo", log.message)
  }
}
