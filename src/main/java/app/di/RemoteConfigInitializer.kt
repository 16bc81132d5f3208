package app.di

import com.cyravex.app.SlteApplication
import kotlinx.coroutines.CoroutineScope

/** Keeps the Crisp setup in step with every remote config update. */
class RemoteConfigInitializer(val application: SlteApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val remoteConfig = application.remoteConfig
        val updates = remoteConfig.updates()
        val collector = ActionRunner(0, application)
        updates.collect(collector)
        // Control reaches this throw only after updates.collect returns, that is, after the update
        // stream ends.
        throw NoWhenBranchMatchedException()
    }
}
