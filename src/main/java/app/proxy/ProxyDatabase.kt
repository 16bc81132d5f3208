/*
 * Stores profiles in one SQLite table and keeps their config files in per-uuid directories. New or
 * changed configs are first staged under files/pending, and commitProfile moves them to
 * files/imported and marks the row imported. SQL runs on Dispatchers.IO, and most writes then pass
 * a fresh read of the row to the single callback registered for that uuid. Rows are listed by
 * position, a number given at insert as one above the highest so far.
 */
package app.proxy

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.kr328.clash.core.Clash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Profile
import model.ProfileSource
import remote.ProfileCallback
import remote.ProfileDao
import java.io.File
import java.util.UUID

/** The SQLite file behind [ProxyStore]: one table of profiles; configs live in files/imported and files/pending. */
class ProxyDatabase(private val context: Context) : SQLiteOpenHelper(context, "proxy_profiles.db", null, 1) {
    /**
     * All DAO calls share this one instance, so every write sees the observers registered through
     * it.
     */
    private val dao = ProfileTable()

    /**
     * Reading writableDatabase opens the file and runs onCreate the first time the file does not
     * exist.
     */
    fun open() {
        writableDatabase
    }

    fun profileDao(): ProfileDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE profiles (uuid TEXT PRIMARY KEY, name TEXT NOT NULL, source INTEGER NOT NULL, url TEXT NOT NULL, " +
                "interval INTEGER NOT NULL, imported INTEGER NOT NULL, active INTEGER NOT NULL, updated_at INTEGER NOT NULL, " +
                "slte_id TEXT, position INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    private fun importedDir(uuid: UUID) = File(context.filesDir, "imported/$uuid")

    private fun pendingDir(uuid: UUID) = File(context.filesDir, "pending/$uuid")

    private inner class ProfileTable : ProfileDao {
        // Holds at most one callback per uuid; registering again replaces the earlier one, and the
        // map's monitor guards each access.
        private val observers = HashMap<UUID, ProfileCallback>()

        private suspend fun <T> io(block: SQLiteDatabase.() -> T): T = withContext(Dispatchers.IO) { block(writableDatabase) }

        private fun Cursor.toProfile() = Profile(
            uuid = UUID.fromString(getString(0)),
            name = getString(1),
            source = ProfileSource.values()[getInt(2)],
            url = getString(3),
            interval = getLong(4),
            imported = getInt(5) != 0,
            active = getInt(6) != 0,
            updatedAt = getLong(7),
            slteId = getString(8),
        )

        // Rows come back sorted by position; no match gives an empty list.
        private fun SQLiteDatabase.select(where: String?, args: Array<String>?): List<Profile> =
            query("profiles", COLUMNS, where, args, null, null, "position").use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.toProfile() else null }.toList()
            }

        // Position is not part of these values: inserts add it, and updates leave the stored one
        // alone.
        private fun Profile.values() = ContentValues().apply {
            put("uuid", uuid.toString())
            put("name", name)
            put("source", source.ordinal)
            put("url", url)
            put("interval", interval)
            put("imported", if (imported) 1 else 0)
            put("active", if (active) 1 else 0)
            put("updated_at", updatedAt)
            put("slte_id", slteId)
        }

        // After a delete the row is gone, so the callback gets null.
        private suspend fun changed(uuid: UUID) {
            val callback = synchronized(observers) { observers[uuid] } ?: return
            callback.onChanged(queryProfile(uuid))
        }

        // Staged text stays under pending until commitProfile copies it to imported.
        private fun stage(uuid: UUID, text: String) {
            val dir = pendingDir(uuid).apply { mkdirs() }
            ProxyManager.writeConfig(File(dir, "config.yaml"), text)
        }

        override suspend fun createProfile(source: ProfileSource, name: String, url: String, extra: String?): UUID {
            val uuid = UUID.randomUUID()
            io {
                // One above the highest position, or 1 on an empty table; with positions 1, 2 and
                // 5 the new row gets 6.
                val position = compileStatement("SELECT COALESCE(MAX(position), 0) + 1 FROM profiles").simpleQueryForLong()
                // A new row starts inactive and not imported, with interval 0 and no slte_id.
                val row = Profile(uuid, name, source, url, 0L, false, false, System.currentTimeMillis(), null).values()
                row.put("position", position)
                insertOrThrow("profiles", null, row)
            }
            if (extra != null) stage(uuid, extra)
            return uuid
        }

        override suspend fun queryProfile(uuid: UUID): Profile? =
            io { select("uuid = ?", arrayOf(uuid.toString())).firstOrNull() }

        override suspend fun observeProfile(uuid: UUID, callback: ProfileCallback?) {
            synchronized(observers) { if (callback == null) observers.remove(uuid) else observers[uuid] = callback }
        }

        override suspend fun activateProfile(uuid: UUID) {
            // Read before the switch so that the profile losing the flag can be notified as well.
            val previous = queryActive()
            io {
                // Both updates commit together or not at all; a uuid with no row leaves no profile
                // active.
                beginTransaction()
                try {
                    update("profiles", ContentValues().apply { put("active", 0) }, "active = 1", null)
                    update("profiles", ContentValues().apply { put("active", 1) }, "uuid = ?", arrayOf(uuid.toString()))
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
            previous?.takeIf { it.uuid != uuid }?.let { changed(it.uuid) }
            changed(uuid)
        }

        override suspend fun commitProfile(uuid: UUID) {
            val pending = File(pendingDir(uuid), "config.yaml")
            if (pending.exists()) {
                val text = withContext(Dispatchers.IO) { pending.readText() }
                // The staged config is checked before it overwrites the imported one, and the
                // pending directory is removed only after the write.
                Clash.validate(text)
                val target = File(importedDir(uuid).apply { mkdirs() }, "config.yaml")
                ProxyManager.writeConfig(target, text)
                pendingDir(uuid).deleteRecursively()
            } else if (!File(importedDir(uuid), "config.yaml").exists()) {
                throw IllegalStateException("profile $uuid has no config to commit")
            }
            io {
                val values = ContentValues().apply {
                    put("imported", 1)
                    put("updated_at", System.currentTimeMillis())
                }
                update("profiles", values, "uuid = ?", arrayOf(uuid.toString()))
            }
            changed(uuid)
        }

        // Name, url and interval change together; a patch is only staged, and the imported flag is
        // left untouched.
        override suspend fun updateProfile(uuid: UUID, name: String, url: String, interval: Long, patch: String?) {
            io {
                val values = ContentValues().apply {
                    put("name", name)
                    put("url", url)
                    put("interval", interval)
                }
                update("profiles", values, "uuid = ?", arrayOf(uuid.toString()))
            }
            if (patch != null) stage(uuid, patch)
            changed(uuid)
        }

        override suspend fun deleteProfile(uuid: UUID) {
            // The row is deleted first, then both config directories.
            io { delete("profiles", "uuid = ?", arrayOf(uuid.toString())) }
            withContext(Dispatchers.IO) {
                importedDir(uuid).deleteRecursively()
                pendingDir(uuid).deleteRecursively()
            }
            changed(uuid)
        }

        override suspend fun cloneProfile(uuid: UUID): UUID {
            val source = queryProfile(uuid) ?: throw NoSuchElementException("profile $uuid not found")
            // The copy gets a fresh uuid and the next position, and the source's imported config
            // is staged for it, so the copy reads as not imported until it is committed.
            val copy = createProfile(source.source, source.name, source.url, null)
            withContext(Dispatchers.IO) {
                val config = File(importedDir(uuid), "config.yaml")
                if (config.exists()) stage(copy, config.readText())
            }
            return copy
        }

        override suspend fun queryProfiles(): List<Profile> = io { select(null, null) }

        override suspend fun commit() {
            // Directory names under pending are matched against row uuids; a staged directory with
            // no row stays in place, and a missing pending directory gives an empty list.
            val staged = withContext(Dispatchers.IO) { File(context.filesDir, "pending").listFiles().orEmpty().map { it.name } }
            for (profile in queryProfiles()) {
                if (profile.uuid.toString() in staged) commitProfile(profile.uuid)
            }
        }

        override suspend fun submitProfile(profile: Profile) {
            io {
                val position = compileStatement("SELECT COALESCE(MAX(position), 0) + 1 FROM profiles").simpleQueryForLong()
                // An existing uuid is updated in place and keeps its position; only a new one
                // takes the next position.
                val existing = select("uuid = ?", arrayOf(profile.uuid.toString())).isNotEmpty()
                val row = profile.values()
                if (existing) {
                    update("profiles", row, "uuid = ?", arrayOf(profile.uuid.toString()))
                } else {
                    row.put("position", position)
                    insertOrThrow("profiles", null, row)
                }
            }
            changed(profile.uuid)
        }
    }

    private companion object {
        /**
         * The order must match the indices toProfile reads: uuid at 0 through slte_id at 8.
         */
        val COLUMNS = arrayOf("uuid", "name", "source", "url", "interval", "imported", "active", "updated_at", "slte_id")
    }
}
