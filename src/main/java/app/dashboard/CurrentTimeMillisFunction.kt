/*
 * Supplies the current wall-clock time, in epoch milliseconds, as a function object.
 */
package app.dashboard

/**
 * Wraps System.currentTimeMillis()
 */
object CurrentTimeMillisFunction : () -> Long {

    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
