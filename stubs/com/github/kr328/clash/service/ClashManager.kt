// Stands in for the core service's clash manager (IClashManager of com.github.kr328.clash.service):
// the app's remote.ProxyManager carried out on the core stand-in.
package com.github.kr328.clash.service

import app.proxy.serializer.OutboundKind
import app.proxy.serializer.ProxyConfig
import app.proxy.serializer.SourceKind
import com.github.kr328.clash.core.Clash
import config.ConfigScope
import remote.ProxyManager

class ClashManager : ProxyManager {
    override fun getConfig(scope: ConfigScope): ProxyConfig =
        ProxyConfig(Clash.queryOverride(scope.ordinal).mode?.let { OutboundKind.values()[it.ordinal] })

    override fun setConfig(scope: ConfigScope, config: ProxyConfig) =
        Clash.patchOverride(scope.ordinal, Clash.Override(config.mode?.let { Clash.Mode.values()[it.ordinal] }))

    override fun getDefaultConfig(): ProxyConfig =
        ProxyConfig(OutboundKind.values()[Clash.queryConfiguration().mode!!.ordinal])

    override fun getState(): String? = Clash.VERSION

    override suspend fun update(source: SourceKind, name: String) = Clash.updateProvider(source.name.lowercase(), name)

    override suspend fun refresh(name: String) = Clash.healthCheck(name)

    override suspend fun commit() {
        Clash.reload()
    }
}
