package app.repository

import app.api.ApiService
import app.network.safeApiCall
import com.cyravex.app.domain.info.NoticeInfo

/** The panel's notices, a page at a time (pages count from 1). */
class NoticeRepository(private val api: ApiService) {
    suspend fun fetchNotices(page: Int = 1, pageSize: Int = 20): Result<List<NoticeInfo>> =
        safeApiCall { api.fetchNotices(page, pageSize) }
}
