/*
 * Loads the dashboard's first values from the proxy, one call after another. It first ensures a
 * global selection and a persisted mode, then merges the server name and proxy mode into
 * host.state. The public IP is fetched only if the state is still valid after those merges. Each
 * update is a compareAndSet loop, so it retries on a fresh value if another writer changes the
 * state in between.
 */
package app.dashboard

import app.proxy.execute
import proxy.EnsureGlobalSelectionCall
import proxy.EnsurePersistedModeCall
import proxy.FetchPublicIpCall
import proxy.ProxyModeCall
import proxy.PublicIpInfo
import proxy.ServerInfo
import proxy.ServerInfoCall
import proxy.ServerNames

suspend fun InitCoroutine(host: VpnController) {
    with(host.proxy) {
        safeCall(Unit, "ensureGlobalSelection", EnsureGlobalSelectionCall(this, null))
    }
    with(host.proxy) {
        executor.execute(Unit, "ensurePersistedMode", "SLTE-Kernel", EnsurePersistedModeCall(this, null))
    }
    val info: ServerInfo? = with(host.proxy) {
        safeCall(null, "serverInfo", ServerInfoCall(this, null))
    }

    if (info != null) {
        val flow = host.state
        do {
            val value = flow.value
            // If info.name is null, the current serverName is kept.
            val newName = info.name?.let { ServerNames.displayName(it) } ?: value.serverName
            // The name is only replaced while the state is valid.
            val finalName = if (value.isValid) newName else value.serverName
        } while (!flow.compareAndSet(value, value.copy(serverName = finalName)))
    }
    val s: String? = with(host.proxy) {
        executor.execute(null, "proxyMode", "SLTE-Kernel", ProxyModeCall(this, null))
    }
    // A null mode leaves proxyMode as it was.
    if (s != null) {
        val flow = host.state
        do {
            val value = flow.value
        } while (!flow.compareAndSet(value, value.copy(proxyMode = s)))
    }
    // Returning here leaves currentIp and ipCountryCode unchanged.
    if (!host.state.value.isValid) return

    val ip: PublicIpInfo? = with(host.proxy) {
        executor.execute(null, "fetchPublicIp", "SLTE-IP", FetchPublicIpCall(this, null))
    }
    // Country code and IP are written together in one copy.
    if (ip != null) {
        val flow = host.state
        do {
            val value = flow.value
        } while (!flow.compareAndSet(value, value.copy(currentIp = ip.ip, ipCountryCode = ip.countryCode)))
    }
}
