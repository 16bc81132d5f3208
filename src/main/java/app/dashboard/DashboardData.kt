/*
 * Holds one snapshot of everything the dashboard shows: traffic use, plan and expiry, server,
 * proxy mode and IP details, connection flags, and loading, error and update state. The companion
 * builds a new snapshot from an old one plus replacement values, choosing field by field with a
 * bit mask, so a caller can change any subset of fields in one call.
 */
package app.dashboard

/**
 * ipCountryCode and errorMessageRes are the only nullable fields, and copyWith passes a null for
 * them straight through when their bits are clear.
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
) {
    companion object {
        /**
         * [copy] in its compiled form: a field whose bit in [mask] is set keeps [data]'s value, the
         * others take the argument (the bits count all fields; dataLoaded, bit 14, always keeps its value).
         */
        fun copyWith(
            data: DashboardData, usedBytes: Long, totalBytes: Long, isValid: Boolean, hasPlan: Boolean, planName: String?,
            daysUntilExpired: Int, expiredAt: Long, serverName: String?, proxyMode: String?, currentIp: String?,
            ipCountryCode: String?, isConnected: Boolean, isConnecting: Boolean, isRefreshing: Boolean,
            errorMessageRes: Int?, isUpdating: Boolean, mask: Int,
        ): DashboardData {
            // Infix and binds tighter than !=, so this tests (mask and (1 shl bit)) != 0; for
            // example, mask 5 (binary 101) keeps usedBytes (bit 0) and isValid (bit 2) from data
            // and takes every other field from the arguments.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // Arguments for kept fields are ignored, so a caller may pass placeholders there; for
            // a field that is not kept, a null planName, serverName, proxyMode or currentIp throws
            // NullPointerException at the !!.
            return DashboardData(
                if (keep(0)) data.usedBytes else usedBytes,
                if (keep(1)) data.totalBytes else totalBytes,
                if (keep(2)) data.isValid else isValid,
                if (keep(3)) data.hasPlan else hasPlan,
                if (keep(4)) data.planName else planName!!,
                if (keep(5)) data.daysUntilExpired else daysUntilExpired,
                if (keep(6)) data.expiredAt else expiredAt,
                if (keep(7)) data.serverName else serverName!!,
                if (keep(8)) data.proxyMode else proxyMode!!,
                if (keep(9)) data.currentIp else currentIp!!,
                if (keep(10)) data.ipCountryCode else ipCountryCode,
                if (keep(11)) data.isConnected else isConnected,
                if (keep(12)) data.isConnecting else isConnecting,
                if (keep(13)) data.isRefreshing else isRefreshing,
                data.dataLoaded,
                if (keep(15)) data.errorMessageRes else errorMessageRes,
                if (keep(16)) data.isUpdating else isUpdating,
            )
        }
    }
}
