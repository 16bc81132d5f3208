package forgotpassword

import app.di.ActionRunner
import countdown.CountdownTicks
import flows.BlockFlow

/**
 * Runs inside countdownJob, so cancelling that job stops the ticks.
 */
suspend fun ForgotPasswordViewModel.runCountdown() {
        // Collects the countdown flow with this view model as the target.
        BlockFlow(CountdownTicks(2, null)).collect(ActionRunner(9, this))
    }
