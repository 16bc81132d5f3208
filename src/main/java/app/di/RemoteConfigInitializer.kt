package app.di

import L8.C_2
import com.cyravex.app.SlteApplication
import l9.z_2

/** Keeps the Crisp setup in step with every remote config update. */
class RemoteConfigInitializer(val application: SlteApplication) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        val remoteConfig = application.remoteConfig
        val updates = remoteConfig.updates()
        val collector = ActionRunner(0, application)
        updates.collect(collector)
        // Control reaches this throw only after updates.collect returns, that is, after the update
        // stream ends.
        throw C_2()
    }
}
