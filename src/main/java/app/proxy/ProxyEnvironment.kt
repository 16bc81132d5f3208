package app.proxy

import android.content.Context
import android.content.SharedPreferences
import remote.RemoteService

/**
 * What the proxy side shares in the app process: the context, the bound core service (set and
 * cleared by [KernelManager]'s connection) and the kernel's preferences.
 */
class ProxyEnvironment(val context: Context) {
    /** The core service while bound, else null. */
    @Volatile
    var remote: RemoteService? = null

    /** "proxy_mode", "selected_node" and the saved latencies. */
    val prefs: SharedPreferences = context.getSharedPreferences("slte_kernel", Context.MODE_PRIVATE)

    /** The country database of the exit IP. */
    val geoDb = GeoDatabase(context)

    /** "tun_stack". */
    val modePrefs: SharedPreferences = context.getSharedPreferences("slte_kernel_mode", Context.MODE_PRIVATE)
}
