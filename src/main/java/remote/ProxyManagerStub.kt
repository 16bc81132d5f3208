/*
 * Dispatches binder calls to the wrapped ProxyManager. Each handled code first checks the
 * interface token, then reads its arguments in the order the caller wrote them. Scopes and source
 * kinds arrive as enum ordinals. The immediate codes write writeNoException and then the result
 * into the reply, while the background codes pass both parcels to TransactionHelper.handle with a
 * reply writer.
 */
package remote

import android.os.Binder
import android.os.Parcel
import app.proxy.serializer.ProxyConfig
import app.proxy.serializer.SourceKind
import app.remote.TransactionHelper
import config.ConfigScope
import kotlinx.serialization.json.Json

/**
 * Binder side of the core's [ProxyManager]. Codes 1 to 4 answer at once; 5 to 7 run in the
 * background and answer through the caller's callback binder. Configs travel as JSON strings.
 */
class ProxyManagerStub(val impl: ProxyManager) : Binder(), ProxyManager by impl {
    override fun getInterfaceDescriptor(): String = DESCRIPTOR

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Other codes, such as the interface query, go to Binder's own handling.
        if (code !in 1..7) return super.onTransact(code, data, reply, flags)
        // Without a reply parcel nothing can be answered, so the call is reported as unhandled.
        reply ?: return false
        data.enforceInterface(DESCRIPTOR)
        when (code) {
            1 -> {
                // An ordinal outside ConfigScope's range throws; it does not fall back to a
                // default scope.
                val config = impl.getConfig(ConfigScope.values()[data.readInt()])
                // The no-exception marker must come before the payload, because the reading side
                // checks it first.
                reply.writeNoException()
                reply.writeString(Json.encodeToString(ProxyConfig.serializer(), config))
            }
            2 -> {
                val scope = ConfigScope.values()[data.readInt()]
                // A null config string throws at the !! before setConfig runs.
                impl.setConfig(scope, Json.decodeFromString(ProxyConfig.serializer(), data.readString()!!))
                reply.writeNoException()
            }
            3 -> {
                val config = impl.getDefaultConfig()
                reply.writeNoException()
                reply.writeString(Json.encodeToString(ProxyConfig.serializer(), config))
            }
            4 -> {
                val state = impl.getState()
                reply.writeNoException()
                reply.writeString(state)
            }
            5 -> {
                val source = SourceKind.values()[data.readInt()]
                val name = data.readString()!!
                TransactionHelper.handle(data, reply) { ParamReplyWriter(this, source, name)(it) }
            }
            6 -> {
                val name = data.readString()!!
                TransactionHelper.handle(data, reply) { StringReplyWriter(this, name)(it) }
            }
            else -> TransactionHelper.handle(data, reply) { VoidReplyWriter(this)(it) }
        }
        // Every code in 1..7 counts as handled, including 7, which reaches the else branch.
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.github.kr328.clash.service.remote.IClashManager"
    }
}
