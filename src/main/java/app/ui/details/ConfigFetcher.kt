package app.ui.details

internal class ConfigFetcher(private val holder: Palette) {
    suspend fun run(): Boolean = holder.remoteConfig.fetch(true)
}
