package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.InviteRepository
import app.wallet.WalletRefreshTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.InviteStat

/**
 * The invite and wallet page: statistics, codes and commission records, generating a code, and
 * the transfer and withdraw sheets. The helper classes of this package write [state] directly.
 */
class InviteViewModel(val repository: InviteRepository) : ViewModel() {
    val state = MutableStateFlow(
        InviteData(
            stat = InviteStat(0, 0, 0, 0, 0),
            codes = emptyList(),
            records = emptyList(),
            isRefreshing = false,
            isEntering = true,
            isGenerating = false,
            isSubmitting = false,
            tip = null,
            sheet = InviteSheet.None,
            withdrawMethods = InviteLoading,
        )
    )

    val uiState: MutableStateFlow<InviteData> get() = state

    /** The withdrawal-method load started by [retryWithdrawMethods]; [cancelLoading] stops it. */
    var loadJob: Job? = null

    init {
        refresh()
    }

    /** Loads the page's three parts again, unless a load is already running. */
    fun refresh() {
        viewModelScope.launch(block = WalletRefreshTask(this, false, null))
    }

    fun generateCode() {
        if (state.value.isGenerating) return
        state.update { it.copy(isGenerating = true) }
        viewModelScope.launch { GenerateCodeUpdater(this@InviteViewModel).execute() }
    }

    fun showTransferSheet() = state.update { it.copy(sheet = InviteSheet.Transfer) }

    fun showWithdrawSheet() = state.update { it.copy(sheet = InviteSheet.Withdraw) }

    fun hideTransferSheet() = state.update { it.copy(sheet = InviteSheet.None) }

    fun hideWithdrawSheet() = state.update { it.copy(sheet = InviteSheet.None) }

    fun clearTip() = state.update { it.copy(tip = null) }

    /** Loads the withdrawal methods again, replacing a load still running. */
    fun retryWithdrawMethods() {
        state.update { it.copy(withdrawMethods = InviteLoading) }
        loadJob?.cancel()
        loadJob = viewModelScope.launch { WithdrawMethodsUpdater(this@InviteViewModel).execute() }
    }

    /** Stops the withdrawal-method load; the sheet then offers a retry. */
    fun cancelLoading() {
        loadJob?.cancel()
        state.update { if (it.withdrawMethods is InviteLoading) it.copy(withdrawMethods = WithdrawMethodsFailed) else it }
    }
}
