/*
 * Service side of the remote service interface. Code 1 returns the proxy manager and code 2 the
 * profile manager, each written into the reply as a binder.
 */
package remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.github.kr328.clash.service.RemoteService

internal class RemoteServiceStub(val service: RemoteService) : Binder(), RemoteServiceApi {
    override fun getInterfaceDescriptor(): String {
        return "com.github.kr328.clash.service.remote.IRemoteService"
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            1 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IRemoteService")

                // A null manager from service throws NullPointerException here, before
                // writeNoException is written.
                val proxyManager = service.proxyManager!!

                reply.writeNoException()
                // A manager that is already a binder is sent as is; otherwise it is wrapped in
                // ProxyManagerStub so the client can reach it through transactions.
                reply.writeStrongBinder(if (proxyManager is IBinder) proxyManager else ProxyManagerStub(proxyManager))

                return true
            }
            2 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IRemoteService")

                val manager = service.profileManager!!

                reply.writeNoException()
                // Same wrapping as code 1, using ProfileManagerStub.
                reply.writeStrongBinder(if (manager is IBinder) manager else ProfileManagerStub(manager))

                return true
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
    }

    /**
     * These getters serve in-process callers and read from service on each access, without any
     * transaction.
     */
    override val proxyManager: ProxyManager
        get() = service.proxyManager!!

    override val profileManager: ProfileDao
        get() = service.profileManager!!

    companion object {
        const val flags = 0
    }
}
