package app.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository2
import errors.toErrorRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import status.PlanPhases

internal class BillingViewModel(private val orderRepository: AuthRepository2) : ViewModel() {
  private val state = MutableStateFlow(PlansData(emptyList(), PlanPhases.Loading, false, null))
  val uiState: StateFlow<PlansData> = state.asStateFlow()

  fun loadPlans() {
    // Clearing the error first keeps a stale message from showing during a retry.
    state.update {
      it.copy(phase = PlanPhases.Loading, errorMessageRes = null)
    }
    viewModelScope.launch {
      orderRepository.fetchUser().fold(
        onSuccess = { user ->
          state.update {
            // Only active entries are kept.
            it.copy(plans = user.filter { it.isActive }, phase = PlanPhases.Ready, isEntering = false, errorMessageRes = null)
          }
        },
        onFailure = {
          val errorMessage = toErrorRes(it)
          state.update {
            // Plans from an earlier load are kept; failure is signalled by errorMessageRes, since
            // the phase is Ready either way.
            it.copy(phase = PlanPhases.Ready, isEntering = false, errorMessageRes = errorMessage)
          }
        }
      )
    }
  }
}
