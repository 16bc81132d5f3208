/*
 * Runs a ConfigFetcher on the view model's dispatcher and returns its result.
 */
package app.ui.details

import kotlinx.coroutines.withContext

internal class ConfigFetchScope(private val holder: UpdateViewModel) {
    suspend fun run(): Boolean = withContext(holder.dispatcher) { ConfigFetcher(holder).run() }
}
