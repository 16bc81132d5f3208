package app.billing.model

/** Where an order stands, by the panel's status code. */
enum class OrderStatus(val code: Int) {
    PENDING(0),
    PROCESSING(1),
    CANCELLED(2),
    COMPLETED(3),

    /** Settled by being credited against another order. */
    CLOSED(4);

    companion object {
        /** The status of [code]; null for a code the panel does not define. */
        fun fromCode(code: Int): OrderStatus? = entries.firstOrNull { it.code == code }
    }
}
