/*
 * Sends each ProfileDao operation over a binder. call writes the interface token and then the
 * arguments into a parcel, passes it with a code to RemoteValueResolver.call, and applies the
 * given reader to the answer parcel. Codes 1 to 11 follow the interface's operations in
 * declaration order, and each writer's field order is the layout the stub reads. Optional strings
 * travel as a presence flag followed by the text.
 */
package remote

import android.os.IBinder
import android.os.Parcel
import app.remote.RemoteValueResolver
import model.Profile
import model.ProfileSource
import java.util.UUID

/** Client side of [ProfileManagerStub]: codes 1 to 11 in the order and layout the stub reads them. */
internal class ProfileDaoProxy(val remote: IBinder) : ProfileDao {
    /**
     * Every operation goes through here. write fills the request after the token, and read turns
     * the answer into the result.
     */
    private suspend fun <T> call(code: Int, write: Parcel.() -> Unit, read: Parcel.() -> T): T {
        val data = Parcel.obtain()
        data.writeInterfaceToken(DESCRIPTOR)
        data.write()
        val answer = RemoteValueResolver.call(remote, code, data)
        // The answer parcel is recycled in finally, even when the reader throws.
        try {
            return answer.read()
        } finally {
            answer.recycle()
        }
    }

    /**
     * For example, null writes just 0, while "abc" writes 1 and then the string, so the reader
     * must check the flag before reading any text.
     */
    private fun Parcel.writeOptional(text: String?) {
        writeInt(if (text != null) 1 else 0)
        if (text != null) writeString(text)
    }

    override suspend fun createProfile(source: ProfileSource, name: String, url: String, extra: String?): UUID =
        call(1, {
            writeInt(source.ordinal)
            writeString(name)
            writeString(url)
            writeOptional(extra)
        }) { readSerializable() as UUID }

    /**
     * readParcelable gives null when the service wrote no profile, which yields the nullable
     * result.
     */
    @Suppress("DEPRECATION")
    override suspend fun queryProfile(uuid: UUID): Profile? =
        call(2, { writeSerializable(uuid) }) { readParcelable(Profile::class.java.classLoader) }

    override suspend fun observeProfile(uuid: UUID, callback: ProfileCallback?) =
        call(3, {
            writeSerializable(uuid)
            writeInt(if (callback != null) 1 else 0)
            // A callback that is already a binder is sent as it is; any other is wrapped in a
            // ProfileCallbackStub so the other process can call back into it.
            if (callback != null) writeStrongBinder(callback as? IBinder ?: ProfileCallbackStub(callback))
        }) {}

    override suspend fun activateProfile(uuid: UUID) = call(4, { writeSerializable(uuid) }) {}

    override suspend fun commitProfile(uuid: UUID) = call(5, { writeSerializable(uuid) }) {}

    override suspend fun updateProfile(uuid: UUID, name: String, url: String, interval: Long, patch: String?) =
        call(6, {
            writeSerializable(uuid)
            writeString(name)
            writeString(url)
            writeLong(interval)
            writeOptional(patch)
        }) {}

    override suspend fun deleteProfile(uuid: UUID) = call(7, { writeSerializable(uuid) }) {}

    override suspend fun cloneProfile(uuid: UUID): UUID = call(8, { writeSerializable(uuid) }) { readSerializable() as UUID }

    /**
     * The answer holds a count followed by that many profiles in writeToParcel layout; a count of
     * 0 gives an empty list.
     */
    override suspend fun queryProfiles(): List<Profile> =
        call(9, {}) { List(readInt()) { Profile.CREATOR.createFromParcel(this) } }

    override suspend fun commit() = call(10, {}) {}

    /**
     * The profile is written inline with no presence flag, so it must not be null.
     */
    override suspend fun submitProfile(profile: Profile) = call(11, { profile.writeToParcel(this, 0) }) {}

    companion object {
        const val DESCRIPTOR = "com.github.kr328.clash.service.remote.IProfileManager"
    }
}
