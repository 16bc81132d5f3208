/*
 * Sends a Profile across the binder field by field. writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in that same order, so the two must change together. The
 * source travels as its ordinal, each boolean as 1 or 0, and the uuid through Java serialization.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * A subscription profile. Its config lives in files/imported/[uuid]/config.yaml once [imported];
 * files/pending/[uuid]/ holds a config not committed yet. [slteId] names the account it was made for.
 */
data class Profile(
    val uuid: UUID,
    val name: String,
    val source: ProfileSource,
    val url: String,
    val interval: Long,
    val imported: Boolean,
    val active: Boolean,
    val updatedAt: Long,
    val slteId: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(uuid)
        dest.writeString(name)
        // This is read back as ProfileSource.values()[ordinal], so reordering the enum changes
        // which source a parcel decodes to.
        dest.writeInt(source.ordinal)
        dest.writeString(url)
        dest.writeLong(interval)
        dest.writeInt(if (imported) 1 else 0)
        dest.writeInt(if (active) 1 else 0)
        dest.writeLong(updatedAt)
        // slteId may be null, and readString gives that null back. The reader uses !! on name and
        // url, which is sound only because those fields are non-null String here.
        dest.writeString(slteId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(source: Parcel) = Profile(
                source.readSerializable() as UUID,
                source.readString()!!,
                ProfileSource.values()[source.readInt()],
                source.readString()!!,
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readLong(),
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
        }
    }
}
