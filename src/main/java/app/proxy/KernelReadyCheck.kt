package app.proxy

/** 挂起等待 Kernel / CtrlApi 就绪；无可用 clash 时返回 false。 */
class KernelReadyCheck(private val owner: ProxyController) {
    suspend operator fun invoke(): Boolean {
        val clash = owner.clashProvider.get() ?: return false
        // Once clash exists this always returns true; readiness is awaited, not checked.
        owner.profiles.ensureStarted()
        clash.awaitReady()
        return true
    }
}
