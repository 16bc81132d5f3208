/*
 * PlansViewModel is BillingViewModel under another name, visible only within this module.
 */
package app.plans

internal typealias PlansViewModel = app.billing.BillingViewModel
