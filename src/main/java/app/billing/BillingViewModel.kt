package app.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PlanRepository
import errors.toErrorRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import status.PlanPhase
import status.PlanPhases

internal class BillingViewModel(private val orderRepository: PlanRepository) : ViewModel() {
  private val state = MutableStateFlow(PlansData(emptyList(), PlanPhases.loading, false, null))
  val uiState: StateFlow<PlansData> = state.asStateFlow()

  fun loadPlans(phase: PlanPhase = PlanPhases.loading) {
    // Clearing the error first keeps a stale message from showing during a retry.
    state.update {
      it.copy(phase = phase, errorMessageRes = null)
    }
    viewModelScope.launch {
      orderRepository.fetchPlans().fold(
        onSuccess = { user ->
          state.update {
            // Only the plans on show are kept.
            it.copy(plans = user.filter { it.show }, phase = PlanPhases.ready, isEntering = false, errorMessageRes = null)
          }
        },
        onFailure = {
          val errorMessage = toErrorRes(it)
          state.update {
            // Plans from an earlier load are kept; failure is signalled by errorMessageRes, since
            // the phase is Ready either way.
            it.copy(phase = PlanPhases.ready, isEntering = false, errorMessageRes = errorMessage)
          }
        }
      )
    }
  }

  fun retry() = loadPlans()

  /** A pull to refresh: the list stays while it reloads. */
  fun refresh() = loadPlans(PlanPhases.refreshing)

  /** The plan picked in the list, until it is confirmed or dismissed. */
  val selection = java.util.concurrent.atomic.AtomicReference<model.PlanInfo?>(null)

  /** The confirmed plan, whose checkout opens next. */
  val confirmed = MutableStateFlow<model.PlanInfo?>(null)

  fun confirm() {
    confirmed.value = selection.getAndSet(null)
  }

  fun dismiss() = selection.set(null)
}
