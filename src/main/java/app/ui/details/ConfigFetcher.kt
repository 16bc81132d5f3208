/*
 * Calls the remote config fetch with true and returns its Boolean result.
 */
package app.ui.details

internal class ConfigFetcher(private val holder: UpdateViewModel) {
    suspend fun run(): Boolean = holder.remoteConfig.fetch(true)
}
