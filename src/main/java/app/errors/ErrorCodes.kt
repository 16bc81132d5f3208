package app.errors

import errors.toErrorRes

/** The string resource to show for this failure (see [toErrorRes]). */
fun Throwable?.toErrorCode(): Int = toErrorRes(this)

/** Whether a failure's [message] tells of the network or the connection. */
fun isNetworkFailure(message: String): Boolean =
    message.contains("\u7f51\u7edc") || message.contains("network", ignoreCase = true) || message.contains("\u8fde\u63a5")
