/*
 * Makes app.orders.OrdersViewModel reachable by that same name in package orders.
 */
package orders

typealias OrdersViewModel = app.orders.OrdersViewModel
