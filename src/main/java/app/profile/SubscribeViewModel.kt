/*
 * Holds the profile screen's state and an optional error message id for the UI to observe. At
 * construction the state is filled from the cached usage info and the repository's current session
 * value, then ApplySubscribeInfoEffect is launched. startRequest runs the account and subscription
 * loads side by side and merges both results into the same state. An error id is set only when the
 * subscription load fails and no subscription has been shown yet. Calls are ignored while a
 * request is still running.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.AccountRepository
import app.auth.ConnectionInfo
import app.model.UsageInfo
import app.model.UserSession
import app.prefs.SessionManager
import app.util.ExpiryFormatter
import com.cyravex.app.data.remote.ApiException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.cyravex.app.R

class SubscribeViewModel(
    private val subscribeRepository: AccountRepository,
    sessionManager: SessionManager,
    private val authRepository: AuthRepository,
    private val resourceProvider: ExpiryFormatter,
) : ViewModel() {
    /**
     * Set before the coroutine starts and cleared only after both results are handled, so a second
     * startRequest during a load returns at once.
     */
    private var isRequesting = false
    /**
     * Starts in the loading state with empty values until init or a load fills it.
     */
    private val _state = MutableStateFlow(
        ProfileData(
            subscribeInfo = null,
            isLoading = true,
            email = "",
            balance = "0.00",
            planName = "",
            usedBytes = 0L,
            totalBytes = 0L,
            hasPlan = false,
            isValid = false,
            expiredAt = 0L,
            daysUntilExpired = null,
        )
    )
    @JvmField
    public val state: StateFlow<ProfileData> = _state.asStateFlow()
    /**
     * Holds a string resource id for the message to show, or null when there is none; each new
     * request clears it.
     */
    private val _error = MutableStateFlow<Int?>(null)
    @JvmField
    public val error: StateFlow<Int?> = _error.asStateFlow()

    init {
        val settingsUsage = subscribeRepository.usageInfo
        val value = subscribeRepository.sessionFlow.value
        // The email comes from the cached usage info, then from a signed-in UserSession, and
        // otherwise stays empty.
        val email = settingsUsage?.email ?: run {
            val session = sessionManager.sessionState.value
            if (session is UserSession) {
                session.info.email
            } else {
                ""
            }
        }
        // With neither a cached usage nor a session value, the state keeps showing loading;
        // otherwise the cache is shown at once, e.g. usage present with a null session value gives
        // an empty planName and hasPlan false.
        if (settingsUsage != null || value != null) {
            val balance = settingsUsage?.balance ?: "0.00"
            _state.update { currentState ->
                buildState(currentState, value).copy(
                    isLoading = false,
                    email = email,
                    balance = balance,
                )
            }
        }
        // Launched in viewModelScope, so it is cancelled together with this ViewModel.
        viewModelScope.launch(block = ApplySubscribeInfoEffect(this))
    }

    fun startRequest(force: Boolean) {
        if (isRequesting) {
            return
        }
        isRequesting = true
        _error.value = null
        viewModelScope.launch {
            // The spinner is shown only when no subscription has been loaded yet, so a refresh
            // keeps the current plan on screen.
            if (_state.value.subscribeInfo == null) {
                _state.update {
                    it.copy(isLoading = true)
                }
            }

            // Both tasks are started before either is awaited, so the two loads run at the same
            // time; each returns a Result.
            val accountTask = async(block = RefreshProfileContinuation(this@SubscribeViewModel, force))
            val subscriptionTask = async(block = LoadProfileContinuation(this@SubscribeViewModel, force))

            // A failed account load changes nothing; on success the value is cast to UsageInfo.
            accountTask.await().onSuccess { account ->
                _state.update { it.copy(email = (account as UsageInfo).email, balance = account.balance) }
            }

            subscriptionTask.await().fold(
                onSuccess = { applySubscribeInfo(it as ConnectionInfo?) },
                onFailure = { throwable ->
                    _state.update { it.copy(isLoading = false) }
                    if (_state.value.subscribeInfo == null) {
                        // String resource ids of the error message.
                        _error.value = if (throwable is ApiException) {
                            // The ApiException's own id wins; without one, a message containing
                            // any of three keywords (case ignored) maps to error_network, e.g.
                            // "Network timeout", and any other message maps to
                            // account_load_failed.
                            throwable.stringResId ?: run {
                                val message = throwable.message
                                if (message != null && (message.contains("\u7f51\u7edc", ignoreCase = true) ||
                                        message.contains("network", ignoreCase = true) ||
                                        message.contains("\u8fde\u63a5", ignoreCase = true))
                                ) {
                                    R.string.error_network
                                } else {
                                    R.string.account_load_failed
                                }
                            }
                        } else {
                            // Every exception that is not an ApiException is shown as a network
                            // error.
                            R.string.error_network
                        }
                    }
                }
            )
            isRequesting = false
        }
    }

    /** The account repository, under the name the profile's continuations use. */
    val repository get() = subscribeRepository

    /** The signed-in account, whose session the logout action ends. */
    val account get() = authRepository

    /** After a failed load: loads again, past the cache. */
    fun retry() = startRequest(true)

    /** The logout confirm dialog's action. */
    fun logout() = authRepository.logout()

    /**
     * A null info clears the plan fields but keeps the loading flag as it was; any non-null info
     * ends loading.
     */
    fun applySubscribeInfo(info: ConnectionInfo?) {
        _state.update { current ->
            buildState(current, info).copy(isLoading = if (info == null) current.isLoading else false)
        }
    }

    /**
     * A null info gives an empty planName, zero counts and daysUntil(0).
     */
    private fun buildState(
        state: ProfileData,
        info: ConnectionInfo?,
    ): ProfileData {
        val planName = info?.planName ?: ""
        val used = info?.used ?: 0L
        val totalTraffic = info?.total ?: 0L
        // A plan counts as present only when its name has a non-blank character, so a name of only
        // spaces gives hasPlan false.
        val isReady = planName.isNotBlank()
        // Validity and the day count are both computed by resourceProvider; the day count is
        // always taken from expiredAt, even when info is null.
        val isValid = resourceProvider.isValid(info)
        val expiredAt = info?.expiry ?: 0L
        return state.copy(
            subscribeInfo = info,
            planName = planName,
            usedBytes = used,
            totalBytes = totalTraffic,
            hasPlan = isReady,
            isValid = isValid,
            expiredAt = expiredAt,
            daysUntilExpired = resourceProvider.daysUntil(expiredAt)
        )
    }
}
