package app.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NoticeRepository
import com.cyravex.app.domain.info.NoticeInfo
import errors.toErrorRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadPhase

/** The notices page: [notices] as last loaded; [errorMessageRes] set when the last load failed. */
data class NoticeUiState(
    val phase: LoadPhase,
    val notices: List<NoticeInfo>,
    val errorMessageRes: Int?,
) {
    val isLoading: Boolean get() = phase == LoadPhase.loading
}

class NoticeViewModel(private val repository: NoticeRepository) : ViewModel() {
    private val state = MutableStateFlow(NoticeUiState(LoadPhase.loading, emptyList(), null))
    val uiState: StateFlow<NoticeUiState> = state.asStateFlow()
    private var loadJob: Job? = null

    init {
        loadNotices()
    }

    /** Loads the list in place of what is shown: the first load, and the retry after an error. */
    fun loadNotices() = load(LoadPhase.loading)

    /** Pull to refresh: the list stays while it loads. */
    fun refresh() = load(LoadPhase.refreshing)

    private fun load(phase: LoadPhase) {
        loadJob?.cancel()
        state.update { it.copy(phase = phase, errorMessageRes = null) }
        loadJob = viewModelScope.launch {
            repository.fetchNotices().fold(
                onSuccess = { notices -> state.update { it.copy(phase = LoadPhase.ready, notices = notices) } },
                // Notices from an earlier load stay.
                onFailure = { error -> state.update { it.copy(phase = LoadPhase.ready, errorMessageRes = toErrorRes(error)) } },
            )
        }
    }
}
