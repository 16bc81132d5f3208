/*
 * Names three billing model types in app.model; SummaryItem is PaymentMethod.
 */
package app.model

typealias OrderStatus = app.billing.model.OrderStatus
typealias SummaryItem = app.billing.model.PaymentMethod
typealias TradeRequest = app.billing.model.OrderSubmission
