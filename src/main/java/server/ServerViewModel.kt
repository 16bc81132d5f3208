/*
 * Gives FlowStateHolder a second name; both refer to one class.
 */
package server

typealias ServerViewModel = app.proxy.ui.FlowStateHolder
