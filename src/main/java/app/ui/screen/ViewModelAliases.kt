/*
 * Both aliases are OrdersViewModel itself, so they are fully interchangeable.
 */
package app.ui.screen

typealias OrdersViewModel = app.orders.OrdersViewModel
typealias PurchaseViewModel = app.orders.OrdersViewModel
