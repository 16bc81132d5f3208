/*
 * Client side of the remote service interface. Each getter sends one transaction with code 1 or 2,
 * which must match the codes RemoteServiceStub handles, and turns the returned binder into a
 * manager.
 */
package remote

import android.os.IBinder
import android.os.Parcel

internal class RemoteServiceProxy(val remote: IBinder) : RemoteServiceApi {
    override val proxyManager: ProxyManager
        get() {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()

            try {
                data.writeInterfaceToken("com.github.kr328.clash.service.remote.IRemoteService")
                remote.transact(1, data, reply, RemoteServiceStub.flags)

                reply.readException()
                val binder = reply.readStrongBinder()!!

                // A local object that already implements ProxyManager is used directly; a remote
                // binder is wrapped in a proxy. Every read of the property makes a new
                // transaction.
                return if (binder is ProxyManager) binder else ProxyManagerProxy(binder)
            } finally {
                data.recycle()
                reply.recycle()
            }
        }

    override val profileManager: ProfileDao
        get() {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()

            try {
                data.writeInterfaceToken("com.github.kr328.clash.service.remote.IRemoteService")
                remote.transact(2, data, reply, RemoteServiceStub.flags)

                reply.readException()
                val binder = reply.readStrongBinder()!!

                return if (binder is ProfileDao) binder else ProfileDaoProxy(binder)
            } finally {
                data.recycle()
                reply.recycle()
            }
        }
}
