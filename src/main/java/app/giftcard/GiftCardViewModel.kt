/*
 * Holds the gift card form in a state flow and redeems the trimmed code through PlanRepository in
 * the view-model scope, turning the Result into a message resource.
 */
package app.giftcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PlanRepository
import com.cyravex.app.R
import errors.toErrorRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The gift card field: the [code] typed, [submitting] while it is redeemed, and the result's message. */
data class GiftCardRedeemState(
    val code: String = "",
    val submitting: Boolean = false,
    val messageRes: Int? = null,
)

/** Redeems gift cards; the card's value goes to the account balance. */
class GiftCardViewModel(private val repository: PlanRepository) : ViewModel() {
    private val state = MutableStateFlow(GiftCardRedeemState())
    val uiState: StateFlow<GiftCardRedeemState> = state.asStateFlow()

    fun updateCode(code: String) {
        state.update { it.copy(code = code) }
    }

    fun redeem() {
        // A call made while a redeem is running returns at once.
        if (state.value.submitting) return
        // Trimmed, so " AB12 " is sent as "AB12", while the field keeps the raw text.
        val code = state.value.code.trim()
        state.update { it.copy(submitting = true, messageRes = null) }
        viewModelScope.launch {
            // Success empties the field; failure keeps the code so it can be retried and maps the
            // error through toErrorRes.
            repository.redeemGiftCard(code).fold(
                onSuccess = { state.update { it.copy(code = "", submitting = false, messageRes = R.string.gift_card_redeemed) } },
                onFailure = { error -> state.update { it.copy(submitting = false, messageRes = toErrorRes(error)) } },
            )
        }
    }

    fun clearMessage() {
        state.update { it.copy(messageRes = null) }
    }
}
