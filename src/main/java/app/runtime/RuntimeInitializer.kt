/*
 * Runs runtime initialization one call at a time. Each call resets the native bridge and clears
 * override slot 1. It then runs the supplied initializer on a RuntimeScope that holds the caller's
 * scope and a new provider list, and cancels that scope afterwards.
 */
package app.runtime

import app.logging.AppLogger
import app.power.ServiceBase
import com.github.kr328.clash.core.bridge.Bridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Top-level, so every RuntimeInitializer instance shares this lock.
 */
private val lock = Mutex()

class RuntimeInitializer(
    private val initializer: suspend RuntimeScope.() -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        lock.withLock { scope.initNativeAndRegisterCoordinator() }
    }

    /** 初始化原生层和协调器 */
    private suspend fun CoroutineScope.initNativeAndRegisterCoordinator() {
        AppLogger.debug("ClashRuntime: initialize")

        try {
            val providers = ArrayList<ServiceBase>()

            Bridge.nativeReset()
            // Persist 覆盖槽
            Bridge.nativeClearOverride(1)

            initializer(RuntimeScope(this, providers))

            cancel()
        } finally {
            // NonCancellable lets the final log run after cancel().
            withContext(NonCancellable) {
                AppLogger.debug("ClashRuntime: all component stopped")
            }
        }
    }
}
