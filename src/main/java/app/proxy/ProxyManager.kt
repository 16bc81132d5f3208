package app.proxy

import android.content.Context
import android.content.Intent
import app.log.Logger
import com.cyravex.app.data.remote.RemoteSource
import com.github.kr328.clash.core.Clash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.ProfileActions
import util.ComposeUiUtils
import java.io.File
import java.util.UUID

/**
 * The subscription profile: keeps one profile for the account's subscription URL, downloads it with
 * the panel's hosts routed DIRECT, and makes it the active one.
 */
class ProxyManager(
    val executor: ProxyExecutor,
    val proxyStore: ProxyStore,
    val remoteSource: RemoteSource,
    val settings: ProxySettings,
    val context: Context,
) {
    /** The device key the profile name derives from. */
    val keyStore = DeviceKeyStore(context)

    /** The last profile whose invalid config was rewritten from the subscription. */
    @Volatile
    var lastRewrittenProfile: UUID? = null

    /** The subscription URL, or null before the first subscription fetch. */
    fun getApiBase(): String? = remoteSource.subscribeUrl()

    /** Hosts the profile must reach DIRECT: the panel's own. */
    fun points(): List<String> = remoteSource.apiHosts()

    /** Downloads the subscription into files/pending/[uuid]/config.yaml; false when the download or the profile is bad. */
    suspend fun downloadConfig(uuid: UUID): Boolean {
        val url = getApiBase() ?: return false
        return try {
            val text = remoteSource.downloadProfile(url)
            Clash.validate(text)
            val merged = mergePoints(text, points()) ?: text
            val dir = File(context.filesDir, "pending/$uuid").apply { mkdirs() }
            writeConfig(File(dir, "config.yaml"), merged)
            true
        } catch (e: Exception) {
            Logger.warn("SLTE-Kernel", "downloadConfig: ${e.javaClass.simpleName}: ${Logger.sanitize(e.message ?: "Unknown")}")
            false
        }
    }

    /** Makes sure the subscription profile exists, is imported and active; its uuid, or null when that fails. */
    suspend fun ensureProfile(): UUID? = withContext(Dispatchers.IO) { EnsureProfileCoroutine(this@ProxyManager).invoke() }

    /** Downloads the subscription again into the active profile. */
    suspend fun updateProfile(): ProfileUpdateResult = withContext(Dispatchers.IO) {
        val uuid = ensureProfile() ?: return@withContext ProfileUpdateResult.FAILED
        val dao = proxyStore.database?.profileDao() ?: return@withContext ProfileUpdateResult.FAILED
        val config = File(context.filesDir, "imported/$uuid/config.yaml")
        val before = runCatching { config.readText() }.getOrNull()
        if (!downloadConfig(uuid)) return@withContext ProfileUpdateResult.FAILED
        try {
            dao.update(uuid, null)
        } catch (e: Exception) {
            Logger.warn("SLTE-Kernel", "updateProfile: ${Logger.sanitize(e.message ?: "Unknown")}")
            return@withContext ProfileUpdateResult.FAILED
        }
        if (config.readText() == before) return@withContext ProfileUpdateResult.UNCHANGED
        ComposeUiUtils.sendPackageBroadcast(context, Intent(ProfileActions.ACTION_PROFILE_UPDATED).putExtra("uuid", uuid.toString()))
        ProfileUpdateResult.UPDATED
    }

    /** The name of the active profile, or null. */
    suspend fun activeConfigName(): String? = proxyStore.database?.profileDao()?.queryActive()?.name

    companion object {
        /** [content] with each of [points] routed DIRECT and kept out of fake-ip; null when [points] is empty. */
        fun mergePoints(content: String, points: List<String>): String? {
            if (points.isEmpty()) return null
            val lines = ArrayList(content.lines())
            for (host in points) {
                RuleInjector(0, host, lines)()
                RuleInjector(1, host, lines)()
            }
            return lines.joinToString("\n")
        }

        /** Writes [text] to [file] through a temporary file, so a reader never sees half a config. */
        fun writeConfig(file: File, text: String) {
            file.parentFile?.mkdirs()
            val temp = File(file.parentFile, file.name + ".tmp")
            temp.writeText(text)
            if (!temp.renameTo(file)) {
                file.writeText(text)
                temp.delete()
            }
        }
    }
}
