/*
 * Feeds each value of host.monitor.selection to a StateCollector built with kind 0.
 */
package app.dashboard

suspend fun CollectSelectionCoroutine(host: VpnController) {
    val selection = host.monitor.selection
    selection.collect(StateCollector(host, 0))
}
