package remote

import model.Profile
import model.ProfileSource
import java.util.UUID

/**
 * The profile store. The first group of calls crosses the binder (IProfileManager codes 1 to 11);
 * the rest are the same calls under the names the app's own code uses.
 */
interface ProfileDao {
    /** Adds a profile; a non-null [extra] is its config text, staged until committed. */
    suspend fun createProfile(source: ProfileSource, name: String, url: String, extra: String?): UUID

    suspend fun queryProfile(uuid: UUID): Profile?

    /** Calls [callback] on each change of the profile [uuid]; null stops it. */
    suspend fun observeProfile(uuid: UUID, callback: ProfileCallback?)

    /** Makes [uuid] the only active profile. */
    suspend fun activateProfile(uuid: UUID)

    /** Moves the staged config of [uuid] into place after validating it; the profile is then imported. */
    suspend fun commitProfile(uuid: UUID)

    /** Changes name, url and update interval; a non-null [patch] is staged as the new config text. */
    suspend fun updateProfile(uuid: UUID, name: String, url: String, interval: Long, patch: String?)

    suspend fun deleteProfile(uuid: UUID)

    suspend fun cloneProfile(uuid: UUID): UUID

    suspend fun queryProfiles(): List<Profile>

    /** Commits every profile that has a staged config. */
    suspend fun commit()

    /** Stores [profile] as given, replacing the row of its uuid. */
    suspend fun submitProfile(profile: Profile)

    suspend fun queryAll(): List<Profile> = queryProfiles()

    suspend fun getAll(): List<Profile> = queryProfiles()

    suspend fun queryByUuid(uuid: UUID): Profile? = queryProfile(uuid)

    suspend fun queryActive(): Profile? = queryProfiles().firstOrNull { it.active }

    suspend fun create(source: ProfileSource, name: String, url: String, extra: String?): UUID =
        createProfile(source, name, url, extra)

    /** Commits the staged config of [uuid], then tells [callback] the result. */
    suspend fun update(uuid: UUID, callback: ProfileCallback?) {
        commitProfile(uuid)
        callback?.onChanged(queryProfile(uuid))
    }

    suspend fun delete(uuid: UUID) = deleteProfile(uuid)

    suspend fun setActive(profile: Profile) = activateProfile(profile.uuid)
}
