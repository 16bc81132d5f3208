package app.latency

import app.proxy.CoreClient
import app.proxy.ProxyController
import app.proxy.serializer.ResolveMode

/** Node name to delay in ms for every server of the running profile; 999 while untested or unreachable. */
fun measureDelays(svc: ProxyController, clash: CoreClient): Map<String, Int> =
    clash.queryProxies("GLOBAL", ResolveMode.Default).members
        .filter { !it.isGroup && !it.isSpecial }
        .associate { it.name to if (it.delay in 1..65534) it.delay else 999 }
