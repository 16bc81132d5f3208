package app.ui.common

import app.ui.details.UpdateViewModel
import app.ui.details.UpdateChecker
import kotlinx.coroutines.flow.FlowCollector

/** A collector of remote-config snapshots whose reaction is chosen by [kind]: 8 runs the automatic update check. */
class RemoteConfigSource(val kind: Int, val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> UpdateChecker(false, target as UpdateViewModel).run()
            else -> throw AssertionError(kind)
        }
    }
}
