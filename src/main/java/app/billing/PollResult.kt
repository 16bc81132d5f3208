package app.billing

/** How polling an order ended: it completed, or it reached another final status. */
enum class PollResult {
    COMPLETED,
    TERMINATED,
}
