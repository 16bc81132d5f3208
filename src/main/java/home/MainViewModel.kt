/*
 * The same VPN controller as HomeViewModel, under a second name.
 */
package home

typealias MainViewModel = app.dashboard.VpnController
