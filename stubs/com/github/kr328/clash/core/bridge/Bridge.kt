// Stands in for the proxy core's JNI bridge (com.github.kr328.clash.core.bridge.Bridge): the two native
// calls the app makes, carried out on the core stand-in.
package com.github.kr328.clash.core.bridge

import com.github.kr328.clash.core.Clash

object Bridge {
    /** Resets all core state. */
    @JvmStatic
    fun nativeReset() = Clash.reset()

    /** Drops the configuration override in [slot] (1 = persist). */
    @JvmStatic
    fun nativeClearOverride(slot: Int) = Clash.clearOverride(slot)
}
