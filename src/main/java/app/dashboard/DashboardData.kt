package app.dashboard

/**
 * All fields are val, so changes go through copy, as LoadServersTask does inside update.
 */
data class DashboardData(
    val usedBytes: Long,
    val totalBytes: Long,
    val isValid: Boolean,
    val hasPlan: Boolean,
    val planName: String,
    val daysUntilExpired: Int,
    val expiredAt: Long,
    val serverName: String,
    val proxyMode: String,
    val currentIp: String,
    val ipCountryCode: String?,
    val isConnected: Boolean,
    val isConnecting: Boolean,
    val isRefreshing: Boolean,
    val dataLoaded: Boolean,
    val errorMessageRes: Int?,
    val isUpdating: Boolean,
)
