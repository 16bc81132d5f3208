/*
 * Lets home code name the dashboard's VpnController as its view model.
 */
package app.home

typealias HomeViewModel = app.dashboard.VpnController
