package com.cyravex.app.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as Android does, with Robolectric as the host: SlteApplication is created and its
 * onCreate runs; the panel stand-in runs on this machine. Reads steps from standard input until quit.
 */
@RunWith(RobolectricTestRunner::class)
class StartHost {
    @Test
    fun run() {
        val host = Host()
        val app = host.app
        host.pump()
        println("started: ${app.javaClass.simpleName} (dependencies initialized: ${app.dependenciesInitialized})")
        println("started: panel at ${host.panel.baseUrl}; remote config ${app.remoteConfig.current()}")
        println("started: core state ${app.kernelManager.javaClass.simpleName}, crisp ${app.crispManager.config}")
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line == "quit") break
        }
        host.stop()
    }
}
