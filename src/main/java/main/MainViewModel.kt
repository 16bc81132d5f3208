/*
 * Lets the main package use the dashboard's VpnController under the name MainViewModel.
 */
package main

typealias MainViewModel = app.dashboard.VpnController
