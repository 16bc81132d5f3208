/*
 * Decides whether the remote config names a version newer than 1.2.2 and publishes the matching
 * state to the view model's updateState. A manual check first refetches the config, capped at six
 * seconds. lastKey holds the version-and-force fingerprint of the last Available state, so an
 * unchanged one is not published again.
 */
package app.ui.details

import app.common.Logger
import kotlinx.coroutines.withTimeoutOrNull

internal class UpdateChecker(private val manual: Boolean, private val holder: UpdateViewModel) {

    /** Refetches the remote config on a manual check, then publishes the resulting update state. */
    suspend fun run() {
        if (manual) {
            // On timeout the result is dropped, and the check goes on with whatever config is
            // current.
            withTimeoutOrNull(TIMEOUT_MS) { ConfigFetchScope(holder).run() }
        }
        val config = holder.remoteConfig.current()
        val remote = config.versionName
        val fingerprint = "$remote|${config.forceFlag}"
        val sink = holder.updateState
        // A fingerprint such as "1.3.0|true" that matches an Available state already shown returns
        // early.
        if (sink.value is Available && fingerprint == holder.lastKey) return
        sink.value = Checking
        val forced = config.forceFlag == true
        val enabled = holder.updatesEnabled == true
        // For example, "1.3" beats "1.2.2" at the second part, because 3 > 2.
        val newer = remote.isNotBlank() &&
            remote.compareVersion("1.2.2") > 0 &&
            (forced || manual || enabled)
        if (!newer) {
            holder.lastKey = null
            // A manual check shows NoVersion if the version is blank and UpToDate otherwise, while
            // an automatic check shows Idle.
            sink.value = if (manual && config.versionName.isBlank()) NoVersion else if (manual) UpToDate else Idle
            return
        }
        Logger.log("SLTE-Update", "${config.versionName} force=${config.forceFlag} manual=$manual")
        holder.lastKey = fingerprint
        sink.value = Available(
            versionName = config.versionName,
            changelogTitle = config.title.ifBlank { null },
            changelog = config.body.ifBlank { null },
            force = config.forceFlag
        )
    }

    private companion object {
        private const val TIMEOUT_MS = 6_000L
    }
}

/** Compares dotted versions part by part, ignoring a leading 'v'; positive when this one is newer. */
private fun String.compareVersion(other: String): Int {
    // Non-numeric or missing parts count as 0, so "1.2.beta" compares equal to 1.2.0.
    val parts = trimStart('v').split('.').map { it.toIntOrNull() ?: 0 }
    val otherParts = other.trimStart('v').split('.').map { it.toIntOrNull() ?: 0 }
    for (index in 0 until maxOf(parts.size, otherParts.size)) {
        val part = parts.getOrElse(index) { 0 }
        val otherPart = otherParts.getOrElse(index) { 0 }
        if (part != otherPart) return part - otherPart
    }
    return 0
}
