package com.cyravex.app.data.remote.config

/**
 * One snapshot of the remote config: the panel's addresses, the support chat's site, and the
 * latest app version with its changelog ([forceFlag] makes the update mandatory).
 */
data class RemoteConfigValues(
    val apiBaseUrl: String,
    val apiBackupUrl: String,
    val crispWebsiteId: String,
    val crispLocale: String,
    val versionName: String,
    val forceFlag: Boolean,
    val title: String,
    val body: String,
)
