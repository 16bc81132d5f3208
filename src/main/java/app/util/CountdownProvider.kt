package app.util

import countdown.CountdownTicks
import flows.BlockFlow
import kotlinx.coroutines.flow.Flow

/** The resend countdown of an e-mail code. */
class CountdownProvider {
    /** The seconds left, once a second, from the full wait down to 0. */
    fun countdown(): Flow<Int> = BlockFlow(CountdownTicks(2, null))
}
