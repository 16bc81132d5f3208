package remote

/** The core service's entry: its proxy manager and its profile manager. */
interface RemoteServiceApi {
    val proxyManager: ProxyManager
    val profileManager: ProfileDao
}
