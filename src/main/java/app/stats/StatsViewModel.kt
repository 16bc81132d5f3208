package app.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import app.auth.ConnectionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The subscription's traffic as last read from the panel; read again on [refresh] (each time the VPN connects). */
class StatsViewModel(private val accountRepository: AccountRepository) : ViewModel() {
    val uiState = MutableStateFlow(accountRepository.subscribeInfo)

    fun refresh() {
        viewModelScope.launch {
            accountRepository.getSubscribeInfo(true).onSuccess { info: ConnectionInfo -> uiState.value = info }
        }
    }
}
