package errors

import com.cyravex.app.R
import com.cyravex.app.data.remote.ApiException

/**
 * The message to show for a failed request: the one the failure names, the network message for a
 * connection failure, or the generic request failure.
 */
fun toErrorRes(error: Throwable?): Int {
    if (error is ApiException) {
        error.stringResId?.let { return it }
        val message = error.message
        val network = message.contains("\u7f51\u7edc") || message.contains("network", ignoreCase = true) ||
            message.contains("\u8fde\u63a5")
        return if (network) R.string.error_network else R.string.common_request_failed
    }
    return R.string.error_network
}
