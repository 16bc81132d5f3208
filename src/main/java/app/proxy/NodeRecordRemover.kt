/*
 * Removes stored node records through the proxy store's DAO, initializing the store first if
 * needed; it returns false only when no DAO is available, and true even when nothing matched.
 */
package app.proxy

import remote.ProfileDao
import app.ui.util.AppComposeUtils

/**
 * 删除与 [filter] 匹配的节点记录；[filter] 为 null 时按当前配置名匹配。
 */
class NodeRecordRemover(private val profiles: ProxyManager, private val filter: String?) {
    suspend operator fun invoke(): Boolean {
        val resolver: ProxyStore = profiles.proxyStore
        if (!resolver.initialized) resolver.initialize()
        val dao: ProfileDao = resolver.database?.profileDao() ?: return false
        val filterId: String? = filter?.let(AppComposeUtils::hashToSlteId)
        val ccName = profiles.activeConfigName()
        val nodesToRemove = dao.getAll().filter {
            if (filterId != null && it.slteId == filterId) return@filter true
            // Given a filter, only the hashed slteId counts; without one, names starting with the
            // active config name match, and a null config name matches nothing.
            if (filterId == null && ccName != null)
                return@filter it.name == ccName || it.name.startsWith(ccName)
            return@filter false
        }
        for (item in nodesToRemove) {
            dao.delete(item.uuid)
        }
        return true
    }
}
