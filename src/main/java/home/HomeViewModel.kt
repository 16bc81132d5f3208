/*
 * The dashboard's VPN controller under the home page's name.
 */
package home

typealias HomeViewModel = app.dashboard.VpnController
