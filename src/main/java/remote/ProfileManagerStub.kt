/*
 * Receives binder transactions for the profile interface and turns each code from 1 to 11 into one
 * call on impl. Each branch checks the interface token and reads its arguments from data in a
 * fixed order. It then hands a block to TransactionHelper.handle, which calls impl and writes
 * writeNoException followed by any result into reply. The codes and argument order must match
 * whatever client writes these parcels.
 */
package remote

import android.os.Binder
import android.os.Parcel
import app.remote.TransactionHelper
import model.Profile
import model.ProfileSource
import java.util.UUID

/**
 * Because ProfileDao is delegated to impl, RemoteServiceStub can send this object as a binder.
 * RemoteServiceProxy, in the same process, can then use it directly as a ProfileDao without any
 * parcels.
 */
internal class ProfileManagerStub(val impl: ProfileDao) : Binder(), ProfileDao by impl {
    override fun getInterfaceDescriptor(): String {
        return "com.github.kr328.clash.service.remote.IProfileManager"
    }

    /**
     * Returns true once a known code has been unpacked and handed off. Unknown codes go to
     * Binder's default handling. A null reply, as in a one-way call, makes every branch return
     * false before reading anything.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            1 -> {
                reply ?: return false

                // Rejects a caller whose interface token does not match this descriptor before any
                // argument is read.
                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                // The int is an ordinal into ProfileSource.values(), and a value outside that
                // range throws here, before the handler runs. The arguments after it come in the
                // order name, url, then the optional string.
                val source = ProfileSource.values()[data.readInt()]
                // Both strings are required, so a null written by the caller fails the !! with
                // NullPointerException.
                val name = data.readString()!!
                val url = data.readString()!!
                // a non-zero flag precedes the optional string
                val extra = if (data.readInt() != 0)
                    data.readString()!! else null

                // The new UUID follows the no-exception header, so the caller must read the
                // exception header first and then the UUID with readSerializable.
                TransactionHelper.handle(data, reply) {
                    val uuid = impl.createProfile(source, name, url, extra)
                    it.writeNoException()
                    it.writeSerializable(uuid)
                }

                return true
            }
            2 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")

                // The UUID travels as a Java-serialized object, so the sender must use
                // writeSerializable; any other type fails the cast with ClassCastException.
                val uuid = data.readSerializable() as UUID

                TransactionHelper.handle(data, reply) {
                    val profile = impl.queryProfile(uuid)
                    it.writeNoException()
                    // writeParcelable writes the class name before the fields, or a null marker if
                    // profile is null, so the caller reads this with readParcelable rather than
                    // Profile.CREATOR.
                    it.writeParcelable(profile, 0)
                }

                return true
            }
            3 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                val uuid = data.readSerializable() as UUID
                // A flag of 0 means no callback; otherwise a binder follows. If readStrongBinder
                // returns a local object that is a ProfileCallback, it is used as is. Any other
                // binder is wrapped in ProfileCallbackProxy, so impl sees one interface either
                // way.
                val callback = if (data.readInt() != 0) {
                    data.readStrongBinder()!!.let {
                        if (it is ProfileCallback) it else ProfileCallbackProxy(it)
                    }
                } else {
                    null
                }

                TransactionHelper.handle(data, reply) {
                    impl.observeProfile(uuid, callback)
                    it.writeNoException()
                }
                return true
            }
            4 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                val uuid = data.readSerializable() as UUID

                TransactionHelper.handle(data, reply) {
                    impl.activateProfile(uuid)
                    it.writeNoException()
                }

                return true
            }
            5 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                val uuid = data.readSerializable() as UUID

                TransactionHelper.handle(data, reply) {
                    impl.commitProfile(uuid)
                    it.writeNoException()
                }

                return true
            }
            6 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                val uuid = data.readSerializable() as UUID
                val name = data.readString()!!
                val url = data.readString()!!
                // Fields come in the order uuid, name, url, interval as a long, then a flag int.
                // The patch string follows only when the flag is non-zero; a flag of 0 leaves
                // patch null and reads nothing more.
                val interval = data.readLong()
                val patch = if (data.readInt() != 0)
                    data.readString()!! else null

                TransactionHelper.handle(data, reply) {
                    impl.updateProfile(uuid, name, url, interval, patch)
                    it.writeNoException()
                }

                return true
            }
            7 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                val uuid = data.readSerializable() as UUID

                TransactionHelper.handle(data, reply) {
                    impl.deleteProfile(uuid)
                    it.writeNoException()
                }

                return true
            }
            8 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                // The clone's UUID goes back the same way as the UUID in code 1.
                val uuid = data.readSerializable() as UUID

                TransactionHelper.handle(data, reply) {
                    val cloned = impl.cloneProfile(uuid)
                    it.writeNoException()
                    it.writeSerializable(cloned)
                }

                return true
            }
            9 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")

                TransactionHelper.handle(data, reply) { parcel ->
                    val profiles = impl.queryProfiles()
                    parcel.writeNoException()
                    // The list is written as a count followed by each profile's fields, with no
                    // class name or null marker. The reader therefore reads the count and calls
                    // Profile.CREATOR that many times; for example, two profiles give 2 and then
                    // two field blocks.
                    parcel.writeInt(profiles.size)
                    profiles.forEach {
                        it.writeToParcel(parcel, 0)
                    }
                }

                return true
            }
            10 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")

                TransactionHelper.handle(data, reply) {
                    impl.commit()
                    it.writeNoException()
                }

                return true
            }
            11 -> {
                reply ?: return false

                data.enforceInterface("com.github.kr328.clash.service.remote.IProfileManager")
                // The profile's fields are read straight from data with Profile.CREATOR, which
                // matches a sender that used writeToParcel rather than writeParcelable.
                val profile = Profile.CREATOR.createFromParcel(data)!!

                TransactionHelper.handle(data, reply) {
                    impl.submitProfile(profile)
                    it.writeNoException()
                }

                return true
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
    }

    companion object {
        /**
         * 0 carries no FLAG_ONEWAY bit, so a transaction sent with it waits for a reply.
         */
        const val flags = 0
    }
}
