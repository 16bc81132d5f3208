/*
 * MainViewModel is simply another name for the dashboard's VpnController.
 */
package app.main

typealias MainViewModel = app.dashboard.VpnController
