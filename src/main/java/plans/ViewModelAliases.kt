/*
 * Names billing view models; PurchaseViewModel and PaymentViewModel both mean PaymentViewModel.
 */
package plans

internal typealias PlansViewModel = app.billing.BillingViewModel
typealias PurchaseViewModel = app.billing.PaymentViewModel
typealias PaymentViewModel = app.billing.PaymentViewModel
