package com.cyravex.app.host

import com.cyravex.app.MainActivity
import com.cyravex.app.data.remote.config.RemoteConfig
import java.io.File
import java.util.Properties
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does, with Robolectric as the host: SlteApplication, the panel stand-in on
 * this machine, the remote config service's values from stubs/remote-config.properties, then the launcher
 * activity; then reads steps from standard input, one a line (show, tap TEXT, type FIELD TEXT, back, wait MS,
 * shot FILE.png, quit). Native graphics, so that a shot draws text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @Test
    fun run() {
        val values = Properties().apply { File("stubs/remote-config.properties").reader().use(::load) }
        RemoteConfig.defaults = RemoteConfig.defaults.copy(
            apiBackupUrl = values.getProperty("apiBackupUrl", ""),
            crispWebsiteId = values.getProperty("crispWebsiteId", ""),
            crispLocale = values.getProperty("crispLocale", ""),
            versionName = values.getProperty("versionName", ""),
            forceFlag = values.getProperty("forceFlag").toBoolean(),
            title = values.getProperty("title", ""),
            body = values.getProperty("body", ""),
        )
        val host = Host()
        host.pump()
        println("started: ${host.app.javaClass.simpleName}, panel at ${host.panel.baseUrl}")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        println("started: ${controller.get().javaClass.simpleName}")
        val driver = ScreenDriver(controller)
        driver.idle(300)
        host.pump()
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val command = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            try {
                when (command) {
                    "show" -> driver.show().forEach(::println)
                    "tap" -> driver.tap(rest)
                    "type" -> typeStep(driver, rest)
                    "back" -> driver.back()
                    // The services that the app starts or stops meanwhile are created or destroyed as time passes.
                    "wait" -> generateSequence(rest.toLong()) { it - 100 }.takeWhile { it > 0 }.forEach { driver.idle(minOf(it, 100)); host.pump() }
                    "shot" -> driver.shot(File(rest)).also { println("shot: $rest") }
                    "quit" -> break
                    else -> println("unknown step: $line")
                }
                host.pump()
            } catch (error: Throwable) {
                println("step failed: $line: $error")
            }
        }
        host.stop()
    }

    /** FIELD may hold spaces: the longest label shown that the line starts with wins. */
    private fun typeStep(driver: ScreenDriver, rest: String) {
        val field = driver.fields().filter { rest.startsWith("$it ") }.maxByOrNull { it.length } ?: rest.substringBefore(' ')
        driver.type(field, rest.removePrefix(field).trimStart())
    }
}
