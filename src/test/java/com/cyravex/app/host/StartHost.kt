package com.cyravex.app.host

import com.cyravex.app.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does, with Robolectric as the host: SlteApplication, the panel stand-in on
 * this machine, then the launcher activity; then reads steps from standard input, one a line
 * (show, tap TEXT, type FIELD TEXT, back, wait MS, shot FILE.png, quit). Native graphics, so that a shot draws text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @Test
    fun run() {
        val host = Host()
        host.pump()
        println("started: ${host.app.javaClass.simpleName}, panel at ${host.panel.baseUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("started: ${activity.javaClass.simpleName}")
        val driver = ScreenDriver(activity)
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
                    "wait" -> driver.idle(rest.toLong())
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
        val fields = driver.show().filter { it.startsWith("field: ") }.map { it.removePrefix("field: ").substringBefore(" = ") }
        val field = fields.filter { rest.startsWith("$it ") }.maxByOrNull { it.length } ?: rest.substringBefore(' ')
        driver.type(field, rest.removePrefix(field).trimStart())
    }
}
