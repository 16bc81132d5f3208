package remote

import android.os.IBinder
import android.os.Parcel
import model.Profile

/** A [ProfileCallback] in another process: each change is sent one-way (code 1, a flag, then the profile). */
internal class ProfileCallbackProxy(val remote: IBinder) : ProfileCallback {
    override fun onChanged(profile: Profile?) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            data.writeInt(if (profile != null) 1 else 0)
            profile?.writeToParcel(data, 0)
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.github.kr328.clash.service.remote.IProfileObserver"
    }
}

/** A local [ProfileCallback] made reachable from another process: code 1 carries a flag and the profile. */
internal class ProfileCallbackStub(private val callback: ProfileCallback) : android.os.Binder(), ProfileCallback by callback {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != IBinder.FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(ProfileCallbackProxy.DESCRIPTOR)
        callback.onChanged(if (data.readInt() != 0) Profile.CREATOR.createFromParcel(data) else null)
        return true
    }
}
