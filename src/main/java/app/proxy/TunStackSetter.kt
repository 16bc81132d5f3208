package app.proxy

/** Saves [stack] as the TUN stack and makes the core use it. */
class TunStackSetter(private val controller: ProxyController, private val stack: String) : suspend () -> Unit {
    override suspend fun invoke() {
        controller.modePrefs.edit().putString("tun_stack", stack).apply()
        controller.clashProvider.get()?.applyTunStack(stack)
    }
}
