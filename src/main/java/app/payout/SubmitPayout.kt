package app.payout

import app.invite.InviteSheet
import app.invite.InviteViewModel
import app.ui.compose.SubmitTip
import com.cyravex.app.R
import com.cyravex.app.data.remote.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** The withdraw sheet submits through the invite page's view model. */
typealias PayoutViewModel = InviteViewModel

typealias PayoutUiState = app.invite.InviteData

/**
 * Sends the withdrawal ticket. Success closes the sheet; a refusal keeps it open with the panel's
 * reason when it gave one. The submitting flag, set by the caller, is cleared either way.
 */
class SubmitPayout(
    private val viewModel: InviteViewModel,
    private val method: String,
    private val account: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.withdraw(method, account)
        val error = result.exceptionOrNull()
        viewModel.state.update { current ->
            if (result.getOrNull() == true) {
                current.copy(tip = SubmitTip(R.string.invite_withdraw_success), sheet = InviteSheet.None, isSubmitting = false)
            } else {
                val message = (error as? ApiException)?.message
                val tip = message?.let { SubmitTip(message = it) } ?: SubmitTip(R.string.invite_withdraw_failed)
                current.copy(tip = tip, isSubmitting = false)
            }
        }
    }
}
