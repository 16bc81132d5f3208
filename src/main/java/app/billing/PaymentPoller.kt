package app.billing

import kotlinx.coroutines.Job

/** The order poll under way: its [job] and the order [tradeNo] it watches; both null when none. */
class PaymentPoller {
    var job: Job? = null
    var tradeNo: String? = null
}
