/*
 * Hands the view model's remote config update stream to a RemoteConfigSource collector tied to the
 * same holder.
 */
package app.ui.details

import app.ui.common.RemoteConfigSource
import kotlinx.coroutines.CoroutineScope

internal class ConfigCollector(private val holder: UpdateViewModel) {
    suspend fun CoroutineScope.run() {
        holder.remoteConfig.updates().collect(RemoteConfigSource(8, holder))
    }
}
