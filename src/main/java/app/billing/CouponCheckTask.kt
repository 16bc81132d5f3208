/*
 * Applies a promo code to a checkout. It asks the interactor to price the coupon, then writes the
 * discount, or its reset, back into the view model's checkout state and posts a message.
 */
package app.billing

import com.cyravex.app.R

class CouponCheckTask(
    private val viewModel: PaymentViewModel,
    private val state: CheckoutState
) {

    suspend operator fun invoke() {
        val result = viewModel.interactor.checkCoupon(
            code = state.promoCode,
            planId = state.plan.id,
            amount = state.planPrice()
        )
        // The call above suspends, so the state is read again. A result for a code the user has
        // since changed is dropped, and copying from the current state keeps other edits made in
        // the meantime.
        val currentState = viewModel.checkoutState.value as? CheckoutState ?: return
        if (currentState.promoCode != state.promoCode) {
            return
        }
        when (result) {
            is CouponAccepted -> {
                viewModel.checkoutState.value = currentState.copy(
                    discount = result.discount,
                    promoApplied = true,
                    promoLoading = false
                )
                viewModel.message.value = R.string.payment_message_order_created
            }

            is CouponRejected -> {
                viewModel.checkoutState.value = currentState.copy(
                    discount = 0,
                    promoApplied = false,
                    promoLoading = false
                )
                viewModel.message.value = result.messageResId
            }
        }
    }
}
