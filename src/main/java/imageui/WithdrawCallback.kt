package imageui

import androidx.lifecycle.viewModelScope
import app.ui.compose.SubmitTip
import com.cyravex.app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import wallet.WalletViewModel

/**
 * The wallet's two-argument callbacks, picked by [tag]. Tag 5 submits a withdrawal (method, account)
 * unless one is running: the sheet closes on success, a tip tells the outcome either way.
 */
class WithdrawCallback(private val tag: Int, private val captured: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (tag) {
            5 -> {
                val viewModel = captured as WalletViewModel
                val state = viewModel.state
                val current = state.value
                if (current.isSubmitting || !state.compareAndSet(current, current.copy(isSubmitting = true))) return
                viewModel.viewModelScope.launch {
                    val result = viewModel.repository.withdraw(first as String, second as String)
                    if (result.getOrNull() == true) {
                        state.update { it.copy(tip = SubmitTip(R.string.invite_withdraw_success), sheet = wallet.WalletSheet.None, isSubmitting = false) }
                        viewModel.refresh()
                    } else {
                        state.update { it.copy(tip = SubmitTip(R.string.invite_withdraw_failed), isSubmitting = false) }
                    }
                }
            }
            else -> throw IllegalStateException("no callback $tag")
        }
    }
}
