/*
 * Gives the data package local names for the order details and status types.
 */
package app.data

typealias Order = app.model.OrderDetails
typealias OrderStatus = app.billing.model.OrderStatus
