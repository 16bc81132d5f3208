/*
 * Ensures a single profile exists for this device's key at the current API base, then activates it
 * and broadcasts an update. It clears old pending directories and initializes the store. It then
 * removes conflicting rows, creates or reuses the profile, and downloads or repairs its config.
 * Finally it either activates the profile or patches points into the active one. Returns null when
 * the database, API base, download or lookup is unavailable.
 */
package app.proxy

import config.isValidConfig
import logging.Logger
import profile.ProfileSource
import service.ProfileActions
import util.ComposeUiUtils
import util.KeyUtils

class EnsureProfileCoroutine(private val owner: ProxyManager) {
    suspend fun invoke(): java.util.UUID? {
        try {
            val now = System.currentTimeMillis()
            // 1000 * 60 * 60 * 24 = 86,400,000 ms, so pending directories unmodified for over a
            // day are deleted.
            val cutoff = 1000L * 60 * 60 * 24
            val pendingRoot = owner.context.filesDir.resolve("pending")
            pendingRoot
                .listFiles()
                ?.filter { it.isDirectory && it.lastModified() < now - cutoff }
                ?.forEach { stale -> stale.deleteRecursively() }
        } catch (e: Throwable) {
            // 缓存清理失败不影响配置刷新。
        }
        val provider = owner.proxyStore
        if (!provider.initialized) {
            provider.initialize()
        }
        // Returns null if the database is still absent after initialization.
        val dao = provider.database?.profileDao() ?: return null
        val apiBase = owner.getApiBase() ?: return null
        val uuidStr = KeyUtils.toProfileName(owner.keyStore.publicKey())
        // At most one row per key name survives, preferring the row already pointing at apiBase.
        val sameApi = dao.queryAll().filter { it.name == uuidStr }
        val prev = sameApi.firstOrNull { item -> item.url == apiBase }
        // 同名的其余配置全部删除。
        val duplicates = sameApi.filterNot { item -> item == prev }
        duplicates.forEach { item -> dao.delete(item.uuid) }
        // 删除同一订阅地址下名称不同的配置。
        val sameApiEndpoint = dao.queryAll().filter { it.url == apiBase && it.name != uuidStr }
        sameApiEndpoint.forEach { item -> dao.delete(item.uuid) }
        val uuid = prev?.uuid
            ?: dao.create(
                ProfileSource.Url,
                uuidStr,
                apiBase,
                null
            )
        // A new or not-yet-imported profile must download successfully, otherwise null is
        // returned.
        if (prev == null || !prev.imported) {
            if (!owner.downloadConfig(uuid)) return null
            dao.update(uuid, null)
        } else {
            val configFile = owner.context.filesDir.resolve("imported/$uuid/config.yaml")
            // 配置文件缺失或内容无效时需要重新写入；读取失败则不处理。
            val needRefresh = if (!configFile.exists()) true else {
                // A read failure gives null and therefore no refresh.
                val configContent = runCatching { configFile.readText() }.getOrNull()
                configContent != null && !isValidConfig(configContent)
            }

            // Recording the uuid allows only one rewrite attempt per profile until another profile
            // is rewritten.
            val refreshed = if (needRefresh && owner.lastRewrittenProfile != uuid) {
                owner.lastRewrittenProfile = uuid
                owner.downloadConfig(uuid)
            } else false
            if (refreshed) {
                Logger.e("SLTE-Kernel", "ensureProfile: 现有配置存在重名等致命问题，已用订阅重新写入")
                dao.update(uuid, null)
            }
        }
        val entity = dao.queryByUuid(uuid) ?: return null
        val active = dao.queryActive()
        // 已是激活配置时，只有节点写入了配置文件才发送广播。
        if (active?.uuid == uuid) {
            val points = owner.points()
            // Only a non-empty point list and an existing config file can cause a patch. The file
            // is written only when the merge succeeds and changes the content.
            val patched = points.isNotEmpty().let { hasPoints ->
                if (!hasPoints) false else {
                    val f = owner.context.filesDir.resolve("imported/$uuid/config.yaml")
                    if (!f.exists()) false else {
                        val content = f.readText()
                        val merged = ProxyManager.mergePoints(content, points)
                        if (merged != null && content != merged) {
                            ProxyManager.writeConfig(f, merged)
                            true
                        } else false
                    }
                }
            }
            if (!patched) return uuid
        } else {
            // An inactive profile becomes active and is always broadcast.
            dao.setActive(entity)
        }
        val ctx = owner.context
        val intent = android.content.Intent(ProfileActions.ACTION_PROFILE_UPDATED)
            .putExtra("uuid", uuid.toString())
        ComposeUiUtils.sendPackageBroadcast(ctx, intent)
        return uuid
    }
}
