package app.billing

/**
 * The rows of a price breakdown, amounts in cents: [summary] names what is bought; [isFree] set while
 * the amount is still being worked out (the compact view shows a spinner in its place).
 */
internal data class PriceBreakdown(
  val summary: String,
  val baseCents: Int,
  val feeCents: Int = 0,
  val shippingCents: Int = 0,
  val taxCents: Int = 0,
  val discountCents: Int = 0,
  val serviceCents: Int = 0,
  val isFree: Boolean = false
)

/** The plan's terms before the order exists: its period price less the coupon. */
internal fun CheckoutState.breakdown(): PriceBreakdown =
  PriceBreakdown(plan.name, planPrice(), discountCents = discount, isFree = promoLoading)

/** The created order: its original price, handling fee, coupon discount and balance deduction. */
internal fun PriceDetails.breakdown(): PriceBreakdown =
  PriceBreakdown(title, originalPrice, feeCents = fee, taxCents = deduction, discountCents = discount)
