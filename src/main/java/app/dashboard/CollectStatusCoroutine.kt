/*
 * Feeds each value of host.monitor.status to a StateCollector built with kind 1.
 */
package app.dashboard

suspend fun CollectStatusCoroutine(host: VpnController) {
    val status = host.monitor.status
    status.collect(StateCollector(host, 1))
}
