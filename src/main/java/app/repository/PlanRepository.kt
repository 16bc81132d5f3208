package app.repository

/**
 * The plans and orders repository: the class in app/auth/AuthRepository2.kt (plans, orders,
 * coupons, payment, gift cards), which BillingViewModel and the payment code take.
 */
typealias PlanRepository = app.auth.AuthRepository2
