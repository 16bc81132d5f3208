package app.billing

/** The answer to a coupon check. */
sealed interface CouponOutcome

/** The coupon applies and takes [discount] cents off. */
data class CouponAccepted(val discount: Int) : CouponOutcome

/** The coupon was refused; [messageResId] says why. */
data class CouponRejected(val messageResId: Int) : CouponOutcome
