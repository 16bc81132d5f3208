/*
 * Gives app.servers callers the server page's FlowStateHolder under this name.
 */
package app.servers

typealias ServerListViewModel = app.proxy.ui.FlowStateHolder
