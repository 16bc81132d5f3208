/*
 * Carries ProxyManager calls to the service process in two ways. The plain methods, codes 1 to 4,
 * make a blocking transact and read the reply after readException. The suspending ones, codes 5 to
 * 7, hand their parcel to RemoteValueResolver.call and discard the answer. ProxyConfig crosses as
 * JSON text, and the scope and source kind cross as ordinals, so both processes need the same enum
 * orders.
 */
package remote

import android.os.IBinder
import android.os.Parcel
import app.proxy.serializer.ProxyConfig
import app.proxy.serializer.SourceKind
import app.remote.RemoteValueResolver
import config.ConfigScope
import kotlinx.serialization.json.Json

/** Client side of [ProxyManagerStub]: the core's [ProxyManager] in the service's process. */
internal class ProxyManagerProxy(val remote: IBinder) : ProxyManager {
    private fun <T> call(code: Int, write: Parcel.() -> Unit, read: Parcel.() -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ProxyManagerStub.DESCRIPTOR)
            data.write()
            remote.transact(code, data, reply, 0)
            // This must come before reading the result: it consumes the reply's exception header
            // and rethrows a failure written by the other side.
            reply.readException()
            return reply.read()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    private suspend fun callSuspend(code: Int, write: Parcel.() -> Unit) {
        val data = Parcel.obtain()
        data.writeInterfaceToken(ProxyManagerStub.DESCRIPTOR)
        data.write()
        // The answer carries nothing to read, so it is recycled at once.
        RemoteValueResolver.call(remote, code, data).recycle()
    }

    /**
     * readString()!! throws if the service sent no text, and the text must decode as a
     * ProxyConfig.
     */
    override fun getConfig(scope: ConfigScope): ProxyConfig =
        call(1, { writeInt(scope.ordinal) }) { Json.decodeFromString(ProxyConfig.serializer(), readString()!!) }

    override fun setConfig(scope: ConfigScope, config: ProxyConfig) =
        call(2, {
            writeInt(scope.ordinal)
            writeString(Json.encodeToString(ProxyConfig.serializer(), config))
        }) {}

    override fun getDefaultConfig(): ProxyConfig =
        call(3, {}) { Json.decodeFromString(ProxyConfig.serializer(), readString()!!) }

    override fun getState(): String? = call(4, {}) { readString() }

    override suspend fun update(source: SourceKind, name: String) = callSuspend(5) {
        writeInt(source.ordinal)
        writeString(name)
    }

    override suspend fun refresh(name: String) = callSuspend(6) { writeString(name) }

    override suspend fun commit() = callSuspend(7) {}
}
